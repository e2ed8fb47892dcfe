/*
 * Shows a popup text field over GameActivity and returns the typed text to a HaxeObject callback.
 * show stores the callback and posts its work to a Handler; that Runnable lazily calls init, which
 * inflates the layout, builds the PopupWindow and wires the listeners, then fills the field and
 * asks for the soft keyboard. dismiss closes the popup, masks each word from setClean with
 * asterisks, sends the result through doBack, optionally calls onOK, and resets the field. All
 * state is static, so a single popup and field are shared by every caller.
 */
package com.jallatro;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.brivira.game.ddz2.R;

import org.velritor.lime.GameActivity;
import org.velritor.lime.HaxeObject;

public class InputMethod {
    static GameActivity activity;
    static Button button;
    static KeyboardLayout menuView;
    static PopupWindow mPop;
    static EditText editText;
    /**
     * Words to mask, filled once by setClean; dismiss reads it whenever a callback is set, so
     * setClean must have been called before then.
     */
    static String[] arrays;
    /**
     * Default button label; dismiss restores it and show replaces it only with a different,
     * non-empty comp.
     */
    static String buttonLabel = "完成";
    /**
     * Created on the first call to show, so it is bound to the looper of that caller's thread.
     */
    static Handler handler;
    static HaxeObject callback = null;
    
    public static void dismiss(boolean hasOnOK){
        if( InputMethod.activity == null )
            InputMethod.init();
        
        // Closing only when showing makes repeated dismiss calls harmless for the popup itself.
        if ( mPop.isShowing() ){
            mPop.showAtLocation(menuView, Gravity.CENTER, 0, 0);
            mPop.dismiss();
        }
        if(callback != null){
        	String edit = editText.getText().toString();
            // Each word becomes as many asterisks as it has characters, applied in list order:
            // with arrays {"abc"} and text "xabcx", doBack receives "x***x".
            for (int i = 0; i < arrays.length;i++) {
               StringBuffer b = new StringBuffer();
               String s = arrays[i];
               for (int j = 0; j < s.length(); j++) {
                   b.append("*");
               }
               edit =edit.replace( s, b.toString());
           }
            callback.call1("doBack", edit);
            // Only the done button passes true; the keyboard-hide path delivers the text without
            // onOK.
            if(hasOnOK){
            	callback.call0("onOK");
            }
        }
        // Resets text, hint and label so the next show starts from defaults.
        editText.setText("");
        editText.setHint("");
        button.setText(InputMethod.buttonLabel);
    }
    
    public static void init(){
        InputMethod.activity = GameActivity.getInstance();
        LayoutInflater layoutInflater  = (LayoutInflater)InputMethod.activity.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        InputMethod.menuView = (KeyboardLayout) layoutInflater.inflate(R.layout.input_method, null, true);
        InputMethod.menuView.setOnkbdStateListener(new KeyboardLayout.onKybdsChangeListener(){
            public void onKeyBoardStateChange(int state) {
                // Only KEYBOARD_STATE_HIDE is handled; the popup then closes and the text is sent
                // without onOK.
                switch (state){
                case KeyboardLayout.KEYBOARD_STATE_HIDE:
                    InputMethod.dismiss(false);
                    break;
                }
            }
        });
        InputMethod.menuView.findViewById(R.id.text_block).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                InputMethod.hideSoftKeyboard();
            }
        });
        InputMethod.editText =  (EditText) InputMethod.menuView.findViewById(R.id.text_field);
        InputMethod.button =  (Button) InputMethod.menuView.findViewById(R.id.btn_oncomplete);
        InputMethod.button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                InputMethod.hideSoftKeyboard();
                // Hides the keyboard first, then dismisses with onOK.
                InputMethod.dismiss(true);
            }
        });
        // Full width and content height; focusable lets the EditText inside the popup receive
        // keyboard input.
        InputMethod.mPop = new PopupWindow(InputMethod.menuView, LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT ,true);
        InputMethod.mPop.setTouchable(true);
        InputMethod.mPop.setFocusable(true);
        InputMethod.mPop.setBackgroundDrawable(new ColorDrawable(0));
    }
    
    public static void setClean(String str){
        if( InputMethod.arrays == null ){
            // Only the first call takes effect; for example "a,b" gives {"a","b"} and later calls
            // are ignored.
            InputMethod.arrays = str.split(",");
        }
    }
    
    public static void show(final String text, final String comp, final String hint,HaxeObject obj,final int maxLen,final int sType){
        InputMethod.callback = obj;
        if (handler == null) {
            handler = new Handler();
        }
        // The popup work runs later on the handler's thread, not inside this call.
        handler.post(new Runnable() {
            @Override
            public final void run() {
                if( InputMethod.activity == null ){
                    InputMethod.init();
                }
                // If the popup is already showing, only the callback changes and the new text,
                // hint and options are ignored.
                if ( !mPop.isShowing() ){
                    mPop.showAtLocation(InputMethod.menuView, Gravity.CENTER, 0, 0);
                    InputMethod.editText.setText(text);
                    InputMethod.editText.setHint(hint);
                    if( comp != null && !comp.equals("") && !comp.equals(InputMethod.buttonLabel) ){
                        InputMethod.button.setText(comp);
                    }
                    InputMethodManager imm = (InputMethodManager)InputMethod.editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(InputMethod.editText, 0);
                    // sType 1000 masks the text as a password; any other value switches back to
                    // visible text, undoing an earlier mask on the reused field.
                    if( sType == 1000){
                        InputMethod.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }else{
                        InputMethod.editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    }
                    // sType 100 selects the phone keypad and every other value plain text, set on
                    // each show because the field is reused.
                    if( sType == 100 ){
                    	InputMethod.editText.setInputType(InputType.TYPE_CLASS_PHONE);
                    }else{
                    	InputMethod.editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                    
                    // Replaces any earlier filters, so each show applies its own maxLen.
                    InputMethod.editText.setFilters(new InputFilter []{new InputFilter.LengthFilter(maxLen)});
                    InputMethod.editText.setFocusable(true);
                    InputMethod.editText.setVisibility(View.VISIBLE);
                    InputMethod.editText.requestFocus();
                }
            }
        });
    }

    /**
     * Uses the field's window token, so init must have run first.
     */
    static void hideSoftKeyboard() {
        ((InputMethodManager) editText.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText
                .getWindowToken(), 0);
    }
}
