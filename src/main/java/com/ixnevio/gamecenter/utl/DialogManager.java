/*
 * Keeps at most one progress dialog and one titled alert dialog alive at a time through static
 * fields, so callers anywhere in the app can show, restyle and dismiss them without holding
 * references. showProgress and the two showDialog variants build a dialog only when the matching
 * field is null, and otherwise leave the existing one in place or show it again. dismiss and
 * dialogDismiss clear the field, so the next show call builds a new dialog. After an alert is
 * shown, bindDialogViews caches its title, message and button views, and the color setters then
 * restyle those cached views.
 */
package com.ixnevio.gamecenter.utl;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class DialogManager {

    /**
     * Current progress dialog, or null when none exists; dismiss sets it back to null.
     */
    private static IxnevioCommProgressDialog dialog;
	//带有标题的Dialog
	private static AlertDialog tDialog;
	
	//Dialog布局中得控件
	private static TextView title;
	private static TextView message;
	private static Button yesButton;
	private static Button cancelButton;
	
	/**
	 * Does nothing when a progress dialog already exists, so the text and flags of a second call
	 * are ignored until dismiss runs.
	 */
	public static void showProgress(Context context, CharSequence text, boolean canceledOnTouchOutside, boolean isCancelable) {
		if(dialog == null) {
            dialog = IxnevioCommProgressDialog.createDialog(context,ResourceUtils.getAnimId(context, "ixnevio_progressdialog_anim"));
            // Concatenating with an empty string turns the CharSequence into a String; a null text
            // becomes the literal "null".
            dialog.setMessage(context,text+"");
            dialog.setCancelable(isCancelable);
            if(isCancelable){
            // A cancel goes through dismiss so the static field is cleared and a later
            // showProgress can create a new dialog.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dismiss();
                }
            });
            }
            dialog.show();
		}
	}
    /**
     * Call only while a progress dialog exists, since dialog is used here without a null check.
     */
    public static void setProgressMessageColor(int color){
        dialog.setMessageColor(color);
    }


    public static void dismiss() {
        if(dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
    @SuppressLint("NewApi") public static void showDialog(Context context, String title,
    		String msg, String positiveText, final View.OnClickListener positive,
    		String negativeText, final View.OnClickListener negative){
        // The dialog is built once; while tDialog is non-null, later calls just show it again with
        // the title, message and listeners from the call that built it.
        if (tDialog == null) {
        	tDialog = new AlertDialog
    	    	.Builder(context)
    	    	.setTitle(title)
    	    	.setMessage(msg)
    	    	.setPositiveButton(positiveText,
    	    		new DialogInterface.OnClickListener() {
    	    			
    	    			@Override
    	    			public void onClick(DialogInterface dialog, int which) {
    	    				// The listener receives a null View, so it must not rely on its
    	    				// argument.
    	    				positive.onClick(null);
    	    			}
    	    		}
    	    	)
    	    	.setNegativeButton(negativeText,
    	    		new DialogInterface.OnClickListener() {
    	    			
    	    			@Override
    	    			public void onClick(DialogInterface dialog, int which) {
    	    				negative.onClick(null);
    	    			}
    	    		}
    	    	)
    	    	.create();
            // Neither the back key nor an outside touch closes it, so only a button or
            // dialogDismiss does.
            tDialog.setCancelable(false);
            tDialog.setCanceledOnTouchOutside(false);
		}
		tDialog.show();
		// Views are looked up after show because an AlertDialog installs its content only when
		// first shown, and before that the lookups find nothing.
		bindDialogViews(context);
    }

	@SuppressLint("NewApi") public static void showDialog_yesButton(Context context,String title,
			String msg, String positiveText, final View.OnClickListener positive){
		if (tDialog == null) {
			tDialog = new AlertDialog.Builder(context).setTitle(title)
					.setMessage(msg)
					.setPositiveButton(positiveText,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									positive.onClick(null);
								}
							}).create();
			tDialog.setCancelable(false);
			tDialog.setCanceledOnTouchOutside(false);
		}
		tDialog.show();
		bindDialogViews(context);
	}

	//取得已显示的Dialog中的标题、内容和按钮
	private static void bindDialogViews(Context context) {
		// The title view is resolved by name from the android package at runtime rather than
		// through an android.R.id constant.
		title = tDialog.findViewById(context.getResources().getIdentifier("alertTitle", "id", "android"));
		message = tDialog.findViewById(android.R.id.message);
		yesButton = tDialog.getButton(DialogInterface.BUTTON_POSITIVE);
		cancelButton = tDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
	}
    	    	
    /**
     * Clearing tDialog is what lets the next showDialog call build a dialog with new text and
     * buttons.
     */
    public static void dialogDismiss() {
        if(tDialog != null) {
        	tDialog.dismiss();
        	tDialog = null;
        }
    }
    /**
     * Acts on the views cached by the last bindDialogViews and returns tDialog, which is null
     * after dialogDismiss.
     */
    public static AlertDialog setDialogTitleTextColor(int color){
        if(title!=null) title.setTextColor(color);
        return tDialog;
    }
    public static AlertDialog setDialogMessageTextColor(int color){
        if(message!=null) message.setTextColor(color);
        return tDialog;
    }
    public static AlertDialog setDialogButtonTextColor(int color){
        if(yesButton!=null) yesButton.setTextColor(color);
        if(cancelButton!=null) cancelButton.setTextColor(color);
        return tDialog;
    }

}
