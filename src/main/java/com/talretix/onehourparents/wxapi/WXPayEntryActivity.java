/*
 * Receives the WeChat payment result, turns a success into app events chosen by the operation type
 * stored on the application, and then closes. Both onCreate and onNewIntent pass the incoming
 * intent to the IWXAPI handle, which calls back onResp. A success posts a NotifyPayEvent, and for
 * type 3 also a WXPayEvent whose flags follow the type held in Activity_Pay. The stored type is
 * then reset. A failure or a cancel shows a toast, and every response ends in finish().
 */
package com.talretix.onehourparents.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.R;
import com.talretix.onehourparents.activity.Activity_Pay;
import com.talretix.onehourparents.event.NotifyPayEvent;
import com.talretix.onehourparents.event.PrepatationEvent;
import com.talretix.onehourparents.event.WXPayEvent;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pay_result);

		// onNewIntent reuses this handle, so it must be created here before any later intent
		// arrives.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the intent keeps getIntent() in step with the newest result when the activity
		// is reused.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

    @Override
    public void onReq(BaseReq req) {}

	@Override
	public void onResp(BaseResp resp) {
	
		
		// Only a zero code counts as success; any other code skips all event posting.
		if (resp.errCode == 0) {
            
			
			if (DemoApplication.getInstance().caoZuoLeiXing==2) {//试听，生成视听单,开始和老师沟通，并开启实时通道
				
				NotifyPayEvent eventWd = new NotifyPayEvent();
				eventWd.isPay = true;
				eventWd.caoZuoLeiXing=DemoApplication.getInstance().caoZuoLeiXing;
				EventBus.getDefault().post(eventWd);
			} else if(DemoApplication.getInstance().caoZuoLeiXing==3){//购买并抢答
				WXPayEvent event = new WXPayEvent(resp);
				// Changing the code to 1 means the switch below matches no case, so this path
				// shows no toast.
				resp.errCode=1;
				event.resultCode=1;
			// The WXPayEvent flags follow a second type kept statically in Activity_Pay; a value
			// outside 0 to 3 posts the event with no flag set.
			if(Activity_Pay.caoZuoLeiXing==1){//购买
				event.goumai=true;
				event.finish=true;
				}else if(Activity_Pay.caoZuoLeiXing==2){//普通问答
					event.fabu=true;
				}else if(Activity_Pay.caoZuoLeiXing==3){//悦卷 
					event.fabu=true;
					event.caoZuoId=Activity_Pay.caoZuoId;
					event.isYueJuanXuanShang=Activity_Pay.isYueJuanXuanShang;
				}else if(Activity_Pay.caoZuoLeiXing==0){//充值后返回到充值界面
					
					event.chongzhi=true;
					PrepatationEvent evenst = new PrepatationEvent();
    				evenst.userInfoChanged=true;
    				
				}
			EventBus.getDefault().post(event);//购买
				NotifyPayEvent notifyPayEvent = new NotifyPayEvent();
				notifyPayEvent.isPay = true;
				notifyPayEvent.caoZuoLeiXing=0;//跳转购买成功界面
				EventBus.getDefault().post(notifyPayEvent);
				
			}else if(DemoApplication.getInstance().caoZuoLeiXing==4){//购买精品课
            	NotifyPayEvent eventWd = new NotifyPayEvent();
				eventWd.isPay = true;
				eventWd.caoZuoLeiXing=DemoApplication.getInstance().caoZuoLeiXing;
				EventBus.getDefault().post(eventWd);
			}else if(DemoApplication.getInstance().caoZuoLeiXing==5){  //购买专辑里的课
				
				 NotifyPayEvent eventWd = new NotifyPayEvent();
					eventWd.isPay = true;
					eventWd.caoZuoLeiXing=DemoApplication.getInstance().caoZuoLeiXing;
					EventBus.getDefault().post(eventWd);
            }else if(DemoApplication.getInstance().caoZuoLeiXing==6){//悬赏
				
				NotifyPayEvent eventWd = new NotifyPayEvent();
				eventWd.isPay = true;
				eventWd.caoZuoLeiXing=DemoApplication.getInstance().caoZuoLeiXing;
				EventBus.getDefault().post(eventWd);
          }else if(DemoApplication.getInstance().caoZuoLeiXing==7){//思维导
				
				 NotifyPayEvent eventWd = new NotifyPayEvent();
					eventWd.isPay = true;
					eventWd.caoZuoLeiXing=DemoApplication.getInstance().caoZuoLeiXing;
					EventBus.getDefault().post(eventWd);
          }
     
			// Resetting to -1 matches no branch, so a later success with no new type set posts
			// nothing.
			DemoApplication.getInstance().caoZuoLeiXing=-1;
			
		}
		
		

		// Any code other than -1 or -2 shows no message.
		switch (resp.errCode) {
		case 0:
			break;
		case -1:
			Toast.makeText(this, R.string.pay_fail, Toast.LENGTH_SHORT).show();
			break;
		case -2:
			Toast.makeText(this, R.string.pay_cancle, Toast.LENGTH_SHORT).show();
			break;

		}
		
		// This runs for every response, so the activity never stays open after a result is
		// handled.
		finish();
}
}
