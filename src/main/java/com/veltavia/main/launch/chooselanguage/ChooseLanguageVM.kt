/*
 * Holds the country, language, currency and date-format choices as observable fields that the
 * layout binds to. They are first filled by an IP-based country lookup and by a language list
 * matched against the system locale. Later they are overwritten by the RxBus events this class
 * subscribes to. Click handlers either open a picker or, when the values it needs are still empty,
 * repeat the request that fills them. Submit saves everything and applies the chosen language.
 * registerRxBus must run before removeRxBus, since the subscribers are lateinit.
 */
package com.veltavia.main.launch.chooselanguage

import android.view.View
import androidx.databinding.ObservableField
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.veltavia.core.base.BaseViewModel
import com.veltavia.core.bus.RxBus
import com.veltavia.core.bus.RxBusSubscriber
import com.veltavia.core.bus.RxSubscriptions
import com.veltavia.core.db.AppDatabase
import com.veltavia.core.db.data.AppAreaData
import com.veltavia.core.utils.LocaleUtils
import com.veltavia.coreres.http.ResponseObserver
import com.veltavia.coreres.http.entitynew.CurrencyEntity
import com.veltavia.coreres.http.entitynew.LanguageEntity
import com.veltavia.coreres.http.entitynew.ResponseCountryEntity
import com.veltavia.main.apis.MainApis
import com.veltavia.main.launch.chooselanguage.country.ChoiceCountryActivity
import com.veltavia.main.launch.chooselanguage.currency_language.ChoiceCurrencyLanguageActivity
import com.veltavia.main.launch.chooselanguage.currency_language.event.ChoiceCurrencyEvent
import com.veltavia.main.launch.chooselanguage.currency_language.event.ChoiceLanguageEvent
import com.veltavia.mainservice.events.ChoiceCountryEvent
import com.veltavia.mainservice.params.ChoiceCountryParams
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Locale

class ChooseLanguageVM : BaseViewModel() {

    val countryName = ObservableField("")

    private val countryCode = ObservableField("")

    val languageName = ObservableField("")

    /**
     * Kept in the "en_US" form; onClickSubmit splits it on the underscore to build the Locale.
     */
    private val languageCode = ObservableField("")

    /**
     * currencyCode and currencyUnit are set together from three sources (IP lookup, country pick,
     * currency pick), and whichever arrived last wins.
     */
    val currencyCode = ObservableField("")

    val currencyUnit = ObservableField("")

    /**
     * Set only from the country side (IP lookup or ChoiceCountryEvent); nothing in this class lets
     * the date format change on its own.
     */
    val dataFormat = ObservableField("")

    private lateinit var mChoiceCountryEventSubscriber: RxBusSubscriber<ChoiceCountryEvent>

    private lateinit var mChoiceCurrencyEventSubscriber :RxBusSubscriber<ChoiceCurrencyEvent>

    private lateinit var mChoiceLanguageEventSubscriber :RxBusSubscriber<ChoiceLanguageEvent>
    /**
     * Each subscriber is both added to RxSubscriptions and subscribed to the bus for one event
     * type; removeRxBus removes the same three objects.
     */
    override fun registerRxBus() {
        super.registerRxBus()

        mChoiceCountryEventSubscriber = object : RxBusSubscriber<ChoiceCountryEvent>() {
            override fun onEvent(choiceCountryEvent: ChoiceCountryEvent) {
                countryName.set(choiceCountryEvent.englishName)
                countryCode.set(choiceCountryEvent.countryCode)
                // Picking a country also replaces any currency picked earlier with that country's
                // currency and date format.
                currencyCode.set(choiceCountryEvent.currencyCode)
                currencyUnit.set(choiceCountryEvent.currencySymbol)
                dataFormat.set(choiceCountryEvent.dateFormatType)
            }
        }

        RxSubscriptions.add(mChoiceCountryEventSubscriber)
            RxBus.getDefault().toObservable(ChoiceCountryEvent::class.java)
            .subscribe(mChoiceCountryEventSubscriber)

        mChoiceCurrencyEventSubscriber = object : RxBusSubscriber<ChoiceCurrencyEvent>() {
            override fun onEvent(choiceCurrencyEvent: ChoiceCurrencyEvent) {
                currencyCode.set(choiceCurrencyEvent.currencyCode)
                currencyUnit.set(choiceCurrencyEvent.currencyUnit)
            }
        }

        RxSubscriptions.add(mChoiceCurrencyEventSubscriber)
        RxBus.getDefault().toObservable(ChoiceCurrencyEvent::class.java)
            .subscribe(mChoiceCurrencyEventSubscriber)


         mChoiceLanguageEventSubscriber = object : RxBusSubscriber<ChoiceLanguageEvent>() {
            override fun onEvent(choiceLanguageEvent: ChoiceLanguageEvent) {
                languageName.set(choiceLanguageEvent.languageName)
                languageCode.set(choiceLanguageEvent.languageCode)
            }
        }

        RxSubscriptions.add(mChoiceLanguageEventSubscriber)
        RxBus.getDefault().toObservable(ChoiceLanguageEvent::class.java)
            .subscribe(mChoiceLanguageEventSubscriber)
    }

    /**
     * Reads the lateinit subscribers, so calling it before registerRxBus throws
     * UninitializedPropertyAccessException.
     */
    override fun removeRxBus() {
        super.removeRxBus()
        RxSubscriptions.remove(mChoiceCountryEventSubscriber)

        RxSubscriptions.remove(mChoiceCurrencyEventSubscriber)

        RxSubscriptions.remove(mChoiceLanguageEventSubscriber)
    }

    /**
     * 请求国家信息
     */
    fun requestLocationByIp() {
        // observeOn moves the callbacks to the main thread, where the dialog calls and bound field
        // writes run.
        MainApis.requestGetCountryByIp().observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<ResponseCountryEntity>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // The Disposable goes to addSubscribe before the dialog opens; both success
                    // and failure dismiss it.
                    addSubscribe(d)
                    showDialog()
                }
                override fun onSuccess(responseCountryEntity: ResponseCountryEntity) {
                    dismissDialog()
                    countryName.set(responseCountryEntity.englishName)
                    countryCode.set(responseCountryEntity.countryCode)
                    currencyCode.set(responseCountryEntity.currencyCode)
                    currencyUnit.set(responseCountryEntity.currencySymbol)
                    dataFormat.set(responseCountryEntity.dateFormatType)
                }

                // On failure the fields keep their previous values, possibly empty, which the
                // click handlers treat as a reason to request again.
                override fun onFailed(code: Int, errorMsg: String) {
                    dismissDialog()
                }
            })
    }

    /**
     * 请求语言类型
     */
    fun requestLanguage(isShowDialog: Boolean) {
        // isShowDialog is false for the silent load from the screen and true when a click retries;
        // it gates both showing and dismissing, so the two stay paired.
        MainApis.requestLanguage().observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<List<LanguageEntity?>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscribe(d)
                    if (isShowDialog) showDialog()
                }
                override fun onSuccess(responseCountryEntity: List<LanguageEntity?>) {
                    if (isShowDialog) dismissDialog()
                    // Both values come from the same list matched against the system locale, so
                    // they either both match or fall back together to "English" and "en_US".
                    languageName.set(getLanguageName(responseCountryEntity))
                    languageCode.set(getLanguageCode(responseCountryEntity))
                }

                override fun onFailed(code: Int, errorMsg: String) {
                    if (isShowDialog) dismissDialog()
                }
            })
    }


    /**
     * exists returns only a Boolean, so the predicate stores the matched entry's language in the
     * outer var as a side effect. Example: system locale zh-Hans-CN gives identify "zh_CN", which
     * equals an entry with identify "ZH_CN", and that entry's language is returned. With no match,
     * or an empty list, the result is "English".
     */
    private fun getLanguageName(responseCountryEntity: List<LanguageEntity?>): String {
        var languageName = ""
        // Language and country only, as "en_US" (Locale.toString() would add a script or
        // extensions). This is compared, ignoring case, with each entry's identify.
        val identify = LanguageUtils.getSystemLanguage().let { Locale(it.language, it.country).toString() }
        if (CollectionUtils.exists(responseCountryEntity, object : CollectionUtils.Predicate<LanguageEntity> {
                override fun evaluate(item: LanguageEntity): Boolean {
                    val matches = StringUtils.equalsIgnoreCase(identify, item.identify)
                    if (matches) {
                        languageName = item.language
                    }
                    return matches
                }

            }
        )) {
            return languageName
        } else {
            languageName = "English"
        }
        return languageName
    }

    /**
     * Returns the system identifier itself, not the entry's, in the "en_US" form.
     * With no match it falls back to "en_US", which pairs with the "English" fallback in
     * getLanguageName.
     */
    private fun getLanguageCode(responseCountryEntity: List<LanguageEntity?>): String {
        val identify = LanguageUtils.getSystemLanguage().let { Locale(it.language, it.country).toString() }
        if (CollectionUtils.exists(responseCountryEntity, object : CollectionUtils.Predicate<LanguageEntity> {
                override fun evaluate(item: LanguageEntity): Boolean {
                    return StringUtils.equalsIgnoreCase(identify, item.identify)
                }

            }
        )) {
            // Example: system "zh_CN" matching an entry "ZH_CN" returns "zh_CN", keeping the
            // system's casing.
            return identify
        } else {
            return "en_US"
        }
    }

    /**
     * 选择语言弹窗
     */
    private fun requestChooseLanguage() {
        // Fetches the list again on every open rather than reusing the one from requestLanguage.
        // Nothing here reads the picker's result; languageName and languageCode change only
        // through the ChoiceLanguageEvent subscription.
        MainApis.requestLanguage().observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<List<LanguageEntity?>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscribe(d)
                    showDialog()
                }
                override fun onSuccess(responseCountryEntity: List<LanguageEntity?>) {
                    dismissDialog()
                    showChooseLanguageDialog(responseCountryEntity)
                }

                override fun onFailed(code: Int, errorMsg: String) {
                    dismissDialog()
                }
            })
    }

    /**
     * 选择货币弹窗
     */
    private fun requestChooseCurrency() {
        // Same pattern for currencies: fetch, then open the picker; a failure only closes the
        // dialog and opens nothing.
        MainApis.requestCurrency().observeOn(AndroidSchedulers.mainThread()).subscribe(object : ResponseObserver<List<CurrencyEntity?>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscribe(d)
                showDialog()
            }
            override fun onSuccess(currencyEntities: List<CurrencyEntity?>) {
                dismissDialog()
                showChooseCurrencyDialog(currencyEntities)
            }
            override fun onFailed(code: Int, errorMsg: String) {
                dismissDialog()
            }
        })
    }

    /**
     * 显示语言列表
     */
    private fun showChooseLanguageDialog(responseCountryEntity: List<LanguageEntity?>) {
        // The list goes across as a fastjson string together with the current languageCode, which
        // may still be empty.
        ChoiceCurrencyLanguageActivity.showChoiceLanguageDialog(
                ActivityUtils.getTopActivity(), JSON.toJSONString(responseCountryEntity), languageCode.get())
    }

    /**
     * 显示币种列表
     */
    private fun showChooseCurrencyDialog(currencyEntities: List<CurrencyEntity?>) {
        // Passes the current currencyCode, not currencyUnit, alongside the serialized list.
        ChoiceCurrencyLanguageActivity.showChoiceCurrencyDialog(
                ActivityUtils.getTopActivity(), JSON.toJSONString(currencyEntities), currencyCode.get())
    }


    /**
     * Opening the country picker needs name, code and date format. If any of them is empty, the
     * tap only repeats the IP lookup, so another tap is needed after it succeeds. Only the code
     * and English name are passed to the picker.
     */
    fun onClickChooseLocation(view: View) {
        val countryNameStr = countryName.get()
        val mCountryCode = countryCode.get()
        val dateFormatType = dataFormat.get()
        if (countryNameStr.isNullOrEmpty()
            || mCountryCode.isNullOrEmpty()
            || dateFormatType.isNullOrEmpty()) {
            requestLocationByIp()
        } else {
            val choiceParams = ChoiceCountryParams()
            choiceParams.countryCode = mCountryCode
            choiceParams.englishName = countryNameStr
            ChoiceCountryActivity.showChoiceCountryDialog(ActivityUtils.getTopActivity(), choiceParams)
        }
    }

    /**
     * With an empty name or code, the language match is re-run with a dialog instead of the list
     * being opened.
     */
    fun onClickChooseLanguage(view: View) {
        val languageNameStr = languageName.get()
        val mLanguageCode = languageCode.get()
        if (languageNameStr.isNullOrEmpty() || mLanguageCode.isNullOrEmpty()) {
            requestLanguage(true)
        } else {
            requestChooseLanguage()
        }
    }

    fun onClickChooseCurrency(view: View) {
        val currencyCodeStr = currencyCode.get()
        val mCurrencyUnit = currencyUnit.get()
        // Currency is filled from country data, so missing currency repeats the IP lookup rather
        // than a currency request.
        if (currencyCodeStr.isNullOrEmpty() || mCurrencyUnit.isNullOrEmpty()) {
            requestLocationByIp()
        } else {
            requestChooseCurrency()
        }
    }

    /**
     * Saves only when every value is present. Otherwise it starts one request for the first
     * missing group, in the order country, language, currency, and saves nothing. Example: with
     * country and language both empty, only requestLocationByIp runs, and a later tap then retries
     * the language.
     */
    fun onClickSubmit(view: View) {
        val countryNameStr = countryName.get()
        val mCountryCode = countryCode.get()
        val languageNameStr = languageName.get()
        val mLanguageCode = languageCode.get()
        val currencyCodeStr = currencyCode.get()
        val mCurrencyUnit = currencyUnit.get()
        val dateFormatType = dataFormat.get()
        if (countryNameStr.isNullOrEmpty()
            || mCountryCode.isNullOrEmpty()
            || languageNameStr.isNullOrEmpty()
            || mLanguageCode.isNullOrEmpty()
            || currencyCodeStr.isNullOrEmpty()
            || mCurrencyUnit.isNullOrEmpty()) {
            when {
                countryNameStr.isNullOrEmpty() || mCountryCode.isNullOrEmpty() -> {
                    requestLocationByIp()
                }
                languageNameStr.isNullOrEmpty() || mLanguageCode.isNullOrEmpty() -> {
                    requestLanguage(true)
                }
                currencyCodeStr.isNullOrEmpty() || mCurrencyUnit.isNullOrEmpty() -> {
                    requestLocationByIp()
                }
            }
        } else {
            if(currencyCodeStr.isNullOrEmpty() || mCurrencyUnit.isNullOrEmpty()) {
                requestLocationByIp()
                return
            }

            // The date format is not part of the check above, so a missing one is caught here: the
            // IP lookup repeats and nothing is saved.
            if(dateFormatType.isNullOrEmpty()) {
                requestLocationByIp()
                return
            }


            // Saves the country to the database first, then language, currency and date format
            // through LocaleUtils, then applies the locale. If any step throws, values stored
            // before it stay stored and the app is relaunched.
            try {
                val areaData = AppAreaData()
                areaData.englishName = countryNameStr
                areaData.countryCode = mCountryCode
                AppDatabase.getInstance().appAreaDao.saveCountryRegion(areaData)

                //存语言
                LocaleUtils.saveLanguageCode(mLanguageCode)
                LocaleUtils.saveLanguageName(languageNameStr)
                //存货币单位
                LocaleUtils.saveCurrencyName(currencyCodeStr)
                LocaleUtils.saveCurrencyUnit(mCurrencyUnit)

                //存日期格式
                LocaleUtils.saveDataFormat(dateFormatType)

                LocaleUtils.setSaveLanguageCurrency()
                // Example: "en_US" splits into ["en", "US"], giving Locale("en", "US"). A code
                // without an underscore leaves split[1] out of range, and that exception lands in
                // the catch, which relaunches the app.
                val split = mLanguageCode.split("_").toTypedArray()
                SPUtils.getInstance().put("IQOQ", false)

                LanguageUtils.applyLanguage(Locale(split[0], split[1]), true)
            } catch (e: Exception) {
                AppUtils.relaunchApp()
            }

        }
    }
}
