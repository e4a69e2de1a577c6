/*
 * Runs one picture request as a fragment with no window. onCreate starts the camera or album
 * activity once, and onActivityResult takes the result; for type 22 a second request asks the
 * system cropper for a square copy. The camera and crop targets are new media-store entries whose
 * Uris are saved across recreation, and an entry whose request is cancelled or cannot start is
 * deleted. The outcome goes to the listener as onComplete or onCancel, and without a listener the
 * fragment dismisses itself.
 */
package com.talretix.onehourparents.view;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;

/**
 * Window-less fragment that gets one picture: from the camera or the album, cropped to a square
 * for type 22 (avatars), and reports its Uri. Show it with show(); the host dismisses it from the
 * listener.
 */
public class GetPictureFragment extends DialogFragment {

	public interface OnGetPictureListener {
		void onComplete(Uri imageUri);

		void onCancel();
	}

	/** Type asking for a square crop after the picture is taken or picked. */
	private static final int TYPE_CROP = 22;
	private static final int REQUEST_CAMERA = 1;
	private static final int REQUEST_ALBUM = 2;
	private static final int REQUEST_CROP = 3;

	private int type;
	private boolean fromAlbum;
	private OnGetPictureListener listener;
	private Uri cameraUri;
	private Uri cropUri;

	public static GetPictureFragment newInstance(int type, boolean fromAlbum, OnGetPictureListener listener) {
		GetPictureFragment fragment = new GetPictureFragment();
		Bundle args = new Bundle();
		args.putInt("type", type);
		args.putBoolean("fromAlbum", fromAlbum);
		fragment.setArguments(args);
		// The listener is a plain field, not an argument, so a recreated fragment loses it, and
		// onCreate then looks for a parent fragment or activity that implements the interface.
		fragment.listener = listener;
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// No dialog window is made; the fragment only starts activities and takes their results.
		setShowsDialog(false);
		if (listener == null) {
			if (getParentFragment() instanceof OnGetPictureListener) {
				listener = (OnGetPictureListener) getParentFragment();
			} else if (getActivity() instanceof OnGetPictureListener) {
				listener = (OnGetPictureListener) getActivity();
			}
		}
		type = getArguments().getInt("type");
		fromAlbum = getArguments().getBoolean("fromAlbum");
		// After recreation the request is already running, so only the two Uris are restored and
		// nothing is started again.
		if (savedInstanceState != null) {
			cameraUri = savedInstanceState.getParcelable("cameraUri");
			cropUri = savedInstanceState.getParcelable("cropUri");
			return;
		}
		if (fromAlbum) {
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
			startOrCancel(intent, REQUEST_ALBUM);
		} else {
			cameraUri = newImageUri();
			if (cameraUri == null) {
				cancel();
				return;
			}
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera writes the full picture into this entry, so the result Intent is not read
			// for camera requests.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
			startOrCancel(intent, REQUEST_CAMERA);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("cameraUri", cameraUri);
		outState.putParcelable("cropUri", cropUri);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != Activity.RESULT_OK) {
			// For album requests cameraUri is null, so a cancelled pick deletes nothing.
			deleteImage(requestCode == REQUEST_CROP ? cropUri : cameraUri);
			cancel();
			return;
		}
		Uri picture;
		if (requestCode == REQUEST_ALBUM) {
			picture = data == null ? null : data.getData();
		} else if (requestCode == REQUEST_CAMERA) {
			picture = cameraUri;
		} else {
			complete(cropUri);
			return;
		}
		if (picture == null) {
			cancel();
		} else if (type == TYPE_CROP && startCrop(picture)) {
			return;
		} else {
			complete(picture);
		}
	}

	/** Asks the system cropper for a 1:1 crop; false when no cropper is installed. */
	private boolean startCrop(Uri source) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(source, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("scale", true);
		// With return-data false the cropper writes into EXTRA_OUTPUT rather than returning a
		// bitmap in the Intent; the grant flags let it read the source and write the target.
		intent.putExtra("return-data", false);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		if (intent.resolveActivity(getActivity().getPackageManager()) == null) {
			return false;
		}
		cropUri = newImageUri();
		if (cropUri == null) {
			return false;
		}
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
		startActivityForResult(intent, REQUEST_CROP);
		return true;
	}

	private void startOrCancel(Intent intent, int requestCode) {
		if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
			startActivityForResult(intent, requestCode);
		} else {
			deleteImage(cameraUri);
			cancel();
		}
	}

	/** A new, empty picture entry in the media store for the camera or the cropper to write; null if refused. */
	private Uri newImageUri() {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		try {
			// insert can also return null, which the callers treat the same as a refusal.
			return getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		} catch (RuntimeException e) {
			// No storage permission or no media store.
			return null;
		}
	}

	private void deleteImage(Uri uri) {
		if (uri != null) {
			getActivity().getContentResolver().delete(uri, null, null);
		}
	}

	/**
	 * Without a listener the fragment dismisses itself through dismissAllowingStateLoss, which
	 * does not throw when it runs after the host's state has been saved, as it can from a result
	 * callback.
	 */
	private void complete(Uri uri) {
		if (listener != null) {
			listener.onComplete(uri);
		} else {
			dismissAllowingStateLoss();
		}
	}

	private void cancel() {
		if (listener != null) {
			listener.onCancel();
		} else {
			dismissAllowingStateLoss();
		}
	}
}
