/*
 * Computes the positions of an animation between two PathPoints. A move jumps straight to its end
 * point. A curve is blended from the start point, the end point's two control points and the end
 * point.
 */
package com.norbevan.pddkazakhstan.animation;

import android.animation.TypeEvaluator;

/**
 * Moves straight to a move point, and along the cubic Bezier curve from the start to a curve point.
 */
public class PathEvaluator implements TypeEvaluator<PathPoint>
{
    @Override
    public PathPoint evaluate(float t, PathPoint start, PathPoint end)
    {
        // For a move, the result is the end point itself for every t.
        if (end.mOperation != PathPoint.CURVE)
            return end;
        float u = 1 - t;
        // These are the cubic Bernstein weights, which sum to 1; at t = 0.5 they are 0.125, 0.375,
        // 0.375 and 0.125, so the midpoint leans evenly toward both control points.
        float a = u * u * u, b = 3 * u * u * t, c = 3 * u * t * t, d = t * t * t;
        return PathPoint.moveTo(
                a * start.mX + b * end.mControl0X + c * end.mControl1X + d * end.mX,
                a * start.mY + b * end.mControl0Y + c * end.mControl1Y + d * end.mY);
    }
}
