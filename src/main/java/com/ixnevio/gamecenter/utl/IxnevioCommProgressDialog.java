/*
 * Builds a loading dialog from style, layout and view ids found by name. It keeps the image's
 * frame animation running only while the dialog is shown.
 */
package com.ixnevio.gamecenter.utl;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 加载框：转动的菊花图和一行提示文字
 */
public class IxnevioCommProgressDialog extends Dialog {

	private AnimationDrawable animation;

	public IxnevioCommProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	public static IxnevioCommProgressDialog createDialog(Context context, int animId) {
		IxnevioCommProgressDialog dialog = new IxnevioCommProgressDialog(context,
				ResourceUtils.getStyleId(context, "Ixnevio_CommProgressDialog"));
		dialog.setContentView(ResourceUtils.getLayoutId(context, "ixnevio_custom_progress_dialog"));
		ImageView imageView = dialog.findViewById(ResourceUtils.getId(context, "ixnevio_iv_loading"));
		imageView.setImageResource(animId);
		// The cast needs animId to name a frame-animation drawable. Dialogs must come from
		// createDialog, because onStart and onStop use this field.
		dialog.animation = (AnimationDrawable) imageView.getDrawable();
		return dialog;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Started after super.onStart and stopped before super.onStop, so the animation runs only
		// while the dialog is visible.
		animation.start();
	}

	@Override
	protected void onStop() {
		animation.stop();
		super.onStop();
	}

	/**
	 * The context is used only to look up the message view's id by name.
	 */
	public void setMessage(Context context, String message) {
		messageView(context).setText(message);
	}

	public void setMessageColor(int color) {
		messageView(getContext()).setTextColor(color);
	}

	private TextView messageView(Context context) {
		return findViewById(ResourceUtils.getId(context, "ixnevio_tv_loading_msg"));
	}
}
