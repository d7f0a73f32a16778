/*
 * Clips an ImageView's drawing to a circle centred in the view whose diameter is the shorter side;
 * a 100×60 view shows a circle of radius 30 centred at (50, 30).
 */
package quavitec.qiu.com.wannonglianchuangno1.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片（头像）
 */
public class CircleImg extends ImageView {
    private Path path = new Path();

    public CircleImg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is reused across draws, so it is reset first; otherwise circles from earlier
        // sizes would pile up.
        path.reset();
        path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // The clip has to be set before super.onDraw, because only the drawing that comes after it
        // is clipped.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
