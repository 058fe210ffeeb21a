package com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.questionanswer;

/**
 * The questionnaire pages' next/back callbacks: the same listener as interfaces.OnQuestionListener.
 */
public interface OnQuestionListener extends com.telnelio.bnjy.zhifen.interfaces.OnQuestionListener {
}
