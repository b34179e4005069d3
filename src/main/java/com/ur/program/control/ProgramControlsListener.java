package com.ur.program.control;

public interface ProgramControlsListener
{
  /**
   * Indicates that the user has pressed the play button.
   */
  void playButtonPushed();
  
  /**
   * Indicates that the user has pressed the rewind button.
   */
  void rewindButtonPushed();
  
  /**
   * Indicates that the user has pressed the step button.
   */
  void stepButtonPushed();
  
  /**
   * Indicates that the user has pressed the stop button.
   */
  void stopButtonPushed();
}
