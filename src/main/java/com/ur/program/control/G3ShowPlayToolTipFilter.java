/*
 * Implements ShowPlayToolTipFilter with a constant shouldShow result and no state.
 */
package com.ur.program.control;

/**
 * Always returns false.
 */
public class G3ShowPlayToolTipFilter implements ShowPlayToolTipFilter
{
  @Override
  public boolean shouldShow()
  {
    return false;
  }

}
