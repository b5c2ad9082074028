/*
 * Collects every stroke since the last erase in one Path and redraws that whole path on each
 * touch. The paint is set up once in the constructor, so a preference changed later shows only on
 * a newly built view.
 */
package com.gmail.cjpthoughts.learnlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The canvas the learner draws on with a finger, in the stroke colour and width that
 * ApplicationPreferences gives.
 */
public class CanvasView extends View {

    /**
     * Never cleared between strokes: each ACTION_DOWN starts a new subpath with moveTo, so earlier
     * strokes stay on screen until Erase.
     */
    Path path = new Path();
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);

        ApplicationPreferences applicationPreferences = ApplicationPreferences.GetInstance(context);
        paint.setARGB(applicationPreferences.getAlpha(), applicationPreferences.getRed(),
                applicationPreferences.getGreen(), applicationPreferences.getBlue());
        paint.setStrokeWidth(applicationPreferences.getWidth());
        // STROKE draws the path as a line instead of filling its enclosed area, and the round join
        // and cap smooth the corners between lineTo segments.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    // Down starts a stroke; move and up extend it to the finger
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                path.lineTo(event.getX(), event.getY());
                break;
            default:
                // Other actions, such as cancel, are not consumed and cause no redraw.
                return false;
        }
        invalidate();
        // Returning true for ACTION_DOWN is what makes Android send this view the MOVE and UP
        // events that follow.
        return true;
    }

    // Clears all that was drawn
    public void Erase() {
        path.reset();
        invalidate();
    }
}
