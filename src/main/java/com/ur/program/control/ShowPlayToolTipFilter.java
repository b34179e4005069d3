/*
 * Declares one argument-free boolean query, shouldShow, for implementing classes to answer.
 */
package com.ur.program.control;

public interface ShowPlayToolTipFilter {
	boolean shouldShow();
}
