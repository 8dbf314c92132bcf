/*
 * Builds the ordered list of PathPoints that an animator steps through with PathEvaluator. Each
 * curve starts from the point before it, so a path should begin with moveTo.
 */
package com.norbevan.pddkazakhstan.animation;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The points that an animation passes, in order.
 */
public class AnimatorPath
{
    private final ArrayList<PathPoint> points = new ArrayList<>();

    public void moveTo(float x, float y)
    {
        points.add(PathPoint.moveTo(x, y));
    }

    public void curveTo(float c0X, float c0Y, float c1X, float c1Y, float x, float y)
    {
        points.add(PathPoint.curveTo(c0X, c0Y, c1X, c1Y, x, y));
    }

    public Collection<PathPoint> getPoints()
    {
        // Returns the live list, not a copy.
        return points;
    }
}
