/*
 * A finger-drawing surface with undo and redo. A touch down starts a new path paired with a copy
 * of mPaint, and moves and the lift extend that path. onDraw paints every stroke in the order it
 * was drawn. Undo moves the last stroke onto a second list, and redo moves it back.
 */
package com.im.mathproblems.models;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The whiteboard: draws what a finger traces. Each stroke keeps the pen it was drawn with.
 */
public class CanvasView extends View {
    /**
     * This is the template pen. It is copied at each touch down, so changing it affects only later
     * strokes.
     */
    public Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path mPath;
    /**
     * strokes is the drawing, and undone is a stack whose last item is the next one to be redone.
     */
    private final ArrayList<Pair<Path, Paint>> strokes = new ArrayList<>(), undone = new ArrayList<>();

    public CanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(4f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Pair<Path, Paint> stroke : strokes) {
            canvas.drawPath(stroke.first, stroke.second);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPath = new Path();
                mPath.moveTo(x, y);
                strokes.add(new Pair<>(mPath, new Paint(mPaint)));
                // a new stroke ends what can be redone
                undone.clear();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                mPath.lineTo(x, y);
                break;
        }
        invalidate();
        // Returning true for ACTION_DOWN keeps the rest of the gesture coming to this view.
        return true;
    }

    public void clearCanvas() {
        strokes.clear();
        undone.clear();
        invalidate();
    }

    /**
     * With strokes A, B and C, two undos leave A shown and C, then B on the stack. A redo then
     * brings back B first.
     */
    public void undoCanvas() {
        if (!strokes.isEmpty()) {
            undone.add(strokes.remove(strokes.size() - 1));
            invalidate();
        }
    }

    public void redoCanvas() {
        if (!undone.isEmpty()) {
            strokes.add(undone.remove(undone.size() - 1));
            invalidate();
        }
    }
}
