/*
 * View model for the currency and language screen; it adds nothing to its base.
 */
package com.veltavia.main.launch.chooselanguage.currency_language;

import com.veltavia.core.base.BaseViewModel;

public class ChoiceCurrencyVM extends BaseViewModel {


}
