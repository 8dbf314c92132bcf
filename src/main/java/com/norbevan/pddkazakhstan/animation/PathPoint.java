/*
 * A mutable value read through public fields by PathEvaluator. The two factories set the
 * operation, the end point and, for curves only, the control points.
 */
package com.norbevan.pddkazakhstan.animation;

/**
 * A point of an AnimatorPath: reached by a move, or by a cubic Bezier curve with two control
 * points.
 */
public class PathPoint
{
    public static final int MOVE = 0;
    public static final int CURVE = 1;

    /**
     * Public so that PathEvaluator reads them without getters; nothing stops later writes.
     */
    public float mX, mY;
    public float mControl0X, mControl0Y;
    public float mControl1X, mControl1Y;
    public int mOperation;

    /**
     * Private so that points come only from moveTo or curveTo; on a MOVE point the control fields
     * stay 0.
     */
    private PathPoint(int operation, float x, float y)
    {
        mOperation = operation;
        mX = x;
        mY = y;
    }

    public static PathPoint moveTo(float x, float y)
    {
        return new PathPoint(MOVE, x, y);
    }

    public static PathPoint curveTo(float c0X, float c0Y, float c1X, float c1Y, float x, float y)
    {
        PathPoint point = new PathPoint(CURVE, x, y);
        point.mControl0X = c0X;
        point.mControl0Y = c0Y;
        point.mControl1X = c1X;
        point.mControl1Y = c1Y;
        return point;
    }
}
