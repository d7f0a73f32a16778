/*
 * Builds a full-width bottom popup from popup_select_pic with take-photo, pick-photo and cancel
 * buttons. Both action buttons report to the caller's listener, which must tell them apart by view
 * id, while cancel simply dismisses the popup.
 */
package quavitec.qiu.com.wannonglianchuangno1.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import quavitec.qiu.com.wannonglianchuangno1.R;

/**
 * 拍照或从相册选择的底部弹窗
 */
public class SelectPicPopupWindow extends PopupWindow {

    public SelectPicPopupWindow(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_select_pic, null);
        view.findViewById(R.id.takePhotoBtn).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.pickPhotoBtn).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        // Full width and content height make the popup span the screen as a strip.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // On older platform versions a PopupWindow closes on an outside touch only when it has a
        // background, which is why a transparent drawable is set here.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
