package com.veltavia.main.launch.chooselanguage.currency_language.event;

/**
 * Posted on RxBus when a language row is tapped in the picker.
 */
public class ChoiceLanguageEvent {
    public String languageCode;//代码 zh-cn
    public String languageName;//语言名称 简体中文
}
