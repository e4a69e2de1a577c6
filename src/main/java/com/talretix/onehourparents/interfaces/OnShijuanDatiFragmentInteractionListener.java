/*
 * Callbacks a fragment uses to report a finished answer. Multi-choice answers pass a list of
 * chosen entries and single-choice answers pass an int answer. Written answers pass file paths,
 * text, a rating that may be null, and a long now value. A batch form passes stored entities.
 */
package com.talretix.onehourparents.interfaces;

import com.talretix.onehourparents.bean.MulChooseEntity;
import com.talretix.onehourparents.bean.RemMultTopicEntity;
import com.talretix.onehourparents.bean.ShiJuanTiMuInfo;

import java.util.List;

public interface OnShijuanDatiFragmentInteractionListener {
  void onXuanZeTiMulDone(String id, double grade, int mode, int type, List<MulChooseEntity> extra, int zuoDaMode, ShiJuanTiMuInfo shiJuanTiMuInfo);
  void onXuanZeTiDone(String id, double grade, int mode, int type, int daan, String extra, int zuoDaMode, ShiJuanTiMuInfo shiJuanTiMuInfo);
  void onJieDaDone(String id, double grade, int mode, int type, String djDaanPath, List<String> daanPaths, String sdDaan, ShiJuanTiMuInfo shiJuanTiMuInfo,
                   int isAddDianPing, Float ratingResult, long now);
  void onSingle_Mulit_ShotAnser_Judge(List<RemMultTopicEntity> remMultTopicEntities, int zuoDaMode );
}
