/*
 * Click handler for the prompt tone screen whose mode picks the action: 0 closes the screen, 1
 * selects voice prompts and any other mode selects melody prompts, both set through the view
 * model's primary source.
 */
package com.selviro.velbevan.ui;

import device.headset.LanguageType;

public final class PromptToneClickListener implements android.view.View.OnClickListener {
  public final int mode;

  public final com.selviro.velbevan.ui.PromptToneActivity activity;

  public PromptToneClickListener(com.selviro.velbevan.ui.PromptToneActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onClick(android.view.View v) {
    switch (mode){
      case 0:
        activity.finish();
        break;
      case 1:
        activity.viewModel.primarySource.setVoiceMode(LanguageType.VOICE);
        break;
      default:
        activity.viewModel.primarySource.setVoiceMode(LanguageType.MELODY);
        break;
    }
  }
}
