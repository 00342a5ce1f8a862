/*
 * Holds the state for the newcomer zone screen and its bag badge. requestNewUserActivity reads
 * activityId from mNewUserZoneParams and fetches the zone through the model. A success is
 * delivered to the activity through mUc.mUpdateUiEvent and the content is shown, while any failure
 * switches to the no-data state. mBagNumber is set both by a cart count request made on every
 * resume and by CartCountEvents arriving on RxBus. That request also posts its result as an event,
 * so other subscribers update too. Request disposables are handed to addSubscribe.
 */
package com.veltavia.goodsdetail.newuserzone

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableParcelable
import com.veltavia.bagservice.BagServiceProvider
import com.veltavia.bagservice.events.CartCountEvent
import com.veltavia.core.base.BaseViewModel
import com.veltavia.core.bus.RxBus
import com.veltavia.core.bus.RxBusSubscriber
import com.veltavia.core.bus.RxSubscriptions
import com.veltavia.core.bus.event.SingleLiveEvent
import com.veltavia.coreres.http.ResponseObserver
import com.veltavia.coreres.http.entitynew.ResponseCartCountEntity
import com.veltavia.coreres.http.entitynew.ResponseNewUserZoneEntity
import com.veltavia.goodsdetailservice.params.NewUserZoneParams
import io.reactivex.rxjava3.disposables.Disposable

class NewUserZoneVM : BaseViewModel() {
    val mModel: NewUserZoneModel = NewUserZoneModel()
    val mNewUserZoneParams = ObservableParcelable<NewUserZoneParams>()
    var mBagNumber = ObservableField<String>()

    var mUc = UIChangeObservable()

    class UIChangeObservable {
        var mUpdateUiEvent: SingleLiveEvent<ResponseNewUserZoneEntity> = SingleLiveEvent()
    }

    override fun registerRxBus() {
        super.registerRxBus()

        mCartCountEventRxBusSubscriber = object : RxBusSubscriber<CartCountEvent>() {
            override fun onEvent(cartCountEvent: CartCountEvent) {
                // Badge rule: a count of 0 or below gives an empty string, 100 gives "99+", and 42
                // gives "42".
                if (cartCountEvent.count <= 0) {
                    mBagNumber.set("")
                } else {
                    if (cartCountEvent.count > 99) {
                        mBagNumber.set("99+")
                    } else {
                        mBagNumber.set(cartCountEvent.count.toString())
                    }
                }
            }
        }
        // Registering the subscriber here is what lets removeRxBus take it out again later.
        RxSubscriptions.add(mCartCountEventRxBusSubscriber)
        RxBus.getDefault().toObservable(CartCountEvent::class.java)
            .subscribe(mCartCountEventRxBusSubscriber)
    }

    /**
     * registerRxBus has to run before removeRxBus, because reading this property before it is
     * assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var mCartCountEventRxBusSubscriber: RxBusSubscriber<CartCountEvent>

    override fun removeRxBus() {
        super.removeRxBus()
        RxSubscriptions.remove(mCartCountEventRxBusSubscriber)
    }

    override fun onResume() {
        super.onResume()
        // The badge is fetched again each time the screen resumes, not only once at creation.
        requestCartCount()
    }

    private fun requestCartCount() {
        mModel.requestCartCount(object : ResponseObserver<ResponseCartCountEntity>() {
            override fun onSuccess(cartCountEntity: ResponseCartCountEntity) {
                val cartCountEvent = CartCountEvent()
                cartCountEvent.count = cartCountEntity.count
                if (cartCountEvent.count <= 0) {
                    mBagNumber.set("")
                } else {
                    if (cartCountEvent.count > 99) {
                        mBagNumber.set("99+")
                    } else {
                        mBagNumber.set(cartCountEvent.count.toString())
                    }
                }

                // This view model's own RxBus subscriber receives the event too and sets the same
                // text again. Other subscribers receive the new count.
                RxBus.getDefault().post(cartCountEvent)
            }

            override fun onFailed(code: Int, message: String) {
                // A failed refresh keeps the current bag count
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // The disposable is handed to addSubscribe together with the other request
                // subscriptions.
                addSubscribe(d)
            }
        })
    }

    fun requestNewUserActivity() {
        val newUserZoneParams = mNewUserZoneParams.get()
        // If the params are null or have no activityId, the request is sent with an empty string.
        mModel.requestNewUserActivity(
            activityId = newUserZoneParams?.activityId ?: "",
            object : ResponseObserver<ResponseNewUserZoneEntity>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addSubscribe(d)
                }

                override fun onSuccess(t: ResponseNewUserZoneEntity) {
                    // Setting the value triggers the activity's observer, which loads the cover
                    // and builds the tabs before the page is switched to its content state.
                    mUc.mUpdateUiEvent.value = t
                    uCPageStatus.mPageShowContent.call()
                }

                override fun onFailed(code: Int, message: String?) {
                    // Every failure code leads to the same no-data state, and nothing here retries
                    // the request.
                    uCPageStatus.mPageNotData.call()
                }
            })
    }

    fun onClickBagNumber(view: View) {
        BagServiceProvider.startBagActivity()
    }
}
