/*
 * Membership purchase screen: it shows monthly and permanent membership cards with prices fetched
 * from the server, lets the user pick one, redeem an exchange code, or pay through Alipay or
 * WeChat. A purchase runs unlock click, then CustomPurchaseDialog, then onConfirmClick, then
 * purchaseByAilPay or purchaseByWechat. Each of those saves a PendingOrder before paying. Alipay
 * results return through mHandler to handleResult, and WeChat results return through the EventBus
 * subscriber weChatPay to handlePayResult. Both paths reach confirmOrder, which polls the server
 * once a second for up to 15 seconds. On success it calls setProScore or setMonthlyProStartTime,
 * which record the membership, clear the pending order and redraw the screen through initProView.
 * The fields orderNum and purchaseType carry the order between these steps and are restored from
 * the pending order when orderNum is missing.
 */
package com.dalladex.ningguang.pro.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.dalladex.ningguang.R
import com.dalladex.ningguang.app.activity.MyApplication
import com.dalladex.ningguang.app.base.BaseActivity
import com.dalladex.ningguang.app.function.PublicFunction
import com.dalladex.ningguang.event.WeChatPay
import com.dalladex.ningguang.oauth.activity.LoginActivity
import com.dalladex.ningguang.pro.ExchangeDiscountDialog
import com.dalladex.ningguang.pro.UserExchangeInfo
import com.dalladex.ningguang.pro.adapter.FunctionAdapter
import com.dalladex.ningguang.pro.bean.FunctionItem
import com.dalladex.ningguang.pro.bean.PayType
import com.dalladex.ningguang.pro.bean.PendingOrder
import com.dalladex.ningguang.pro.bean.PrepayBean
import com.dalladex.ningguang.pro.bean.ProType
import com.dalladex.ningguang.pro.utils.PendingOrderManager
import com.dalladex.ningguang.tools.customDialog.CustomProgressDialog
import com.dalladex.ningguang.tools.customDialog.CustomPurchaseDialog
import com.dalladex.ningguang.tools.info.CacheDataManager
import com.dalladex.ningguang.tools.network.API
import com.dalladex.ningguang.tools.network.commonInterface.CommonAPI
import com.dalladex.ningguang.tools.network.commonInterface.CommonInterface
import com.dalladex.ningguang.tools.screen.FullScreenUtil
import com.dalladex.ningguang.tools.toast.MyToast
import com.dalladex.ningguang.writeDiary.dialog.DraftHintDialog
import com.dalladex.ningguang.writeDiary.tool.DateUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own click listener, as the purchase dialog's confirm listener (onConfirmClick) and
 * as the retry dialog's listener (continueDraftListener for retry, cleanDraftListener for cancel).
 */
class ProActivity : BaseActivity(), View.OnClickListener, CustomPurchaseDialog.OnConfirmClickListener,
    DraftHintDialog.HintDraftSheetListener {

    companion object {
        /**
         * The Message.what value that marks an Alipay result posted from the payment thread to
         * mHandler.
         */
        private const val SDK_PAY_FLAG = 1
        /**
         * Total polling window for order confirmation in milliseconds, measured from the first
         * confirmOrder call, not from each attempt.
         */
        private const val WAIT_TIME = 15000L
        /**
         * Delay before every confirmation attempt; with a 15000 ms window this gives roughly 15
         * attempts before the retry dialog appears.
         */
        private const val DELAY_RETRY_MS = 1000L
    }

    private val TAG: String = "ProActivity"
    /**
     * Set when a payment starts; if it is null when a result arrives, it is refilled from
     * PendingOrderManager together with purchaseType.
     */
    private var orderNum: String? = null

    // 成为终生会员的价格
    private var permanentPrice: String? = null

    // 成为月度会员的价格
    private var monthlyPrice: String? = null

    //提示正在搜索的进度窗口
    private var progressDialog: CustomProgressDialog? = null

    //重试弹窗
    private var reTryDialog: DraftHintDialog? = null

    //支付方式确认弹窗
    var purchaseDialog: CustomPurchaseDialog? = null

    // 微信 IWXAPI 是第三方app和微信通信的openapi接口
    private lateinit var api: IWXAPI

    //兑换码弹窗
    private lateinit var exchangeDiscountDialog: ExchangeDiscountDialog

    /**
     * Views are looked up lazily on first access, so none of them may be touched before
     * setContentView runs in onCreate.
     */
    private val permanentProPrice: TextView by lazy { findViewById<TextView>(R.id.permanent_pro_price) }
    private val titleView: TextView by lazy { findViewById<TextView>(R.id.msg_detail_text) }
    private val proButton: TextView by lazy { findViewById<TextView>(R.id.pro_button) }
    private val proFunctionView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.pro_function_view) }
    private val limitDiscountHint2: TextView by lazy { findViewById<TextView>(R.id.limit_discount_hint2) }
    private val limitDiscountHint1: TextView by lazy { findViewById<TextView>(R.id.limit_discount_hint1) }
    private val monthlyPro: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.monthly_pro) }
    private val permanentPro: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.permanent_pro) }
    private val permanentProIcon: ImageView by lazy { findViewById<ImageView>(R.id.permanent_pro_selected) }
    private val monthlyProIcon: ImageView by lazy { findViewById<ImageView>(R.id.monthly_pro_selected) }
    private val monthlyProPrice: TextView by lazy { findViewById<TextView>(R.id.monthly_pro_price) }
    private val exchangeDiscountView: LinearLayout by lazy { findViewById<LinearLayout>(R.id.exchange_discount_view) }
    private val monthlyProRange: TextView by lazy { findViewById<TextView>(R.id.monthly_pro_range) }
    private val purchaseViewHint: TextView by lazy { findViewById<TextView>(R.id.purchase_view_hint) }
    private val unlockPro: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.unlock_pro) }

    //当前选择的会员购买类型
    private var purchaseType: ProType =
        if (proType() == ProType.MONTHLY)
            ProType.MONTHLY
        else
            ProType.PERMANENT

    /**
     * Kept so that each new network-error toast cancels the previous one instead of queueing
     * behind it.
     */
    private var networkToast: Toast? = null

    // 每 1 秒重试确认一次订单，超过 15 秒仍未成功则中断，提示用户重试
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Registers for EventBus here because the WeChat payment result arrives as a WeChatPay event;
     * the isRegistered check avoids registering the same subscriber twice, and onDestroy
     * unregisters it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FullScreenUtil.getInstance().fullScreen(this, true)
        setContentView(R.layout.activity_pro)
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        initView()
    }

    /**
     * Runs on every return to the screen, for example after login or after leaving a payment app,
     * so the button text and membership cards always reflect the latest state.
     */
    override fun onResume() {
        super.onResume()
        Log.e(TAG, "onResume")
        proButton.text =
            mContext.getString(if (unLogin()) R.string.not_logged_pro_hint else R.string.unlock_pro_features_immediately)
        initProView()
    }

    private fun dismissDiscountView() {
        limitDiscountHint1.visibility = View.GONE
        limitDiscountHint2.visibility = View.GONE
    }

    /**
     * Highlights exactly one card: the selected background and check icon go to the monthly card
     * when isMonthlyPro is true, and to the permanent card otherwise. It does not change
     * purchaseType; callers set that themselves.
     */
    private fun selectedPro(isMonthlyPro: Boolean) {
        monthlyPro.background =
            ContextCompat.getDrawable(
                monthlyPro.context,
                if (isMonthlyPro)
                    R.drawable.selected_pro_background
                else
                    R.drawable.pro_function_background
            )
        monthlyProIcon.visibility = if (isMonthlyPro) View.VISIBLE else View.GONE
        permanentPro.background =
            ContextCompat.getDrawable(
                permanentPro.context,
                if (isMonthlyPro)
                    R.drawable.pro_function_background
                else
                    R.drawable.selected_pro_background
            )
        permanentProIcon.visibility = if (isMonthlyPro) View.GONE else View.VISIBLE
    }

    private fun initView() {
        findViewById<View>(R.id.back).setOnClickListener(this)
        titleView.text = null
        // A grid with span count 1 lays the feature items out in a single column.
        proFunctionView.layoutManager = GridLayoutManager(mContext, 1)
        proFunctionView.adapter = FunctionAdapter(getFunctionItems())
        unlockPro.setOnClickListener(this)
        monthlyPro.setOnClickListener(this)
        permanentPro.setOnClickListener(this)
        exchangeDiscountView.setOnClickListener(this)
        regToWx()
    }

    /**
     * 向微信注册 app
     */
    private fun regToWx() {
        // api is lateinit and is created only here, so initView must have run before
        // purchaseByWechat calls api.sendReq.
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true)

        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID")
    }

    /**
     * Builds the fixed list of seven feature descriptions shown by FunctionAdapter.
     */
    private fun getFunctionItems(): List<FunctionItem> {
        val functionList: MutableList<FunctionItem> = mutableListOf()
        functionList.add(FunctionItem(getString(R.string.pro_function_first)))
        functionList.add(FunctionItem(getString(R.string.pro_export_pdf)))
        functionList.add(FunctionItem(getString(R.string.backup_data_to_person_cloud)))
        functionList.add(FunctionItem(getString(R.string.export_monthly_exhibition_as_image)))
        functionList.add(FunctionItem(getString(R.string.custom_exhibition_theme_text)))
        functionList.add(FunctionItem(getString(R.string.switch_style_free)))
        functionList.add(FunctionItem(getString(R.string.pro_adjust_time_line)))
        return functionList
    }

    /**
     * 根据用户的会员状态刷新会员购买界面
     */
    internal fun initProView() {
        // 购买弹窗显示时不刷新界面
        if (purchaseDialog?.isShowing == true) {
            return
        }
        // Dimensions come back in pixels as Float and are truncated to Int for setMargin.
        val dp8 = mContext.resources.getDimension(R.dimen.dp_8).toInt()
        val dp40 = mContext.resources.getDimension(R.dimen.dp_40).toInt()
        val dp120 = mContext.resources.getDimension(R.dimen.dp_120).toInt()
        // A permanent member only sees a confirmation. A monthly member sees their range and can
        // still upgrade. A non-member gets both prices loaded.
        if (isPro()) {
            when (proType()) {
                // Nothing more can be bought, so the monthly card, unlock button and discount
                // hints are hidden, and the smaller bottom margin of dp40 is used.
                ProType.PERMANENT -> {
                    monthlyPro.visibility = View.GONE
                    permanentProPrice.text = getString(R.string.already_have_permanent_pro)
                    unlockPro.visibility = View.GONE
                    limitDiscountHint2.visibility = View.GONE
                    limitDiscountHint1.visibility = View.GONE
                    selectedPro(false)
                    PublicFunction.setMargin(purchaseViewHint, 0, dp8, 0, dp40)
                }

                ProType.MONTHLY -> {
                    val monthlyProTime = MyApplication.getInstance().getMonthlyProTime()
                    // The stored start time is turned into a pair whose first and second values
                    // fill the range template.
                    val monthlyProRanges = DateUtils.getMonthlyProTimeRange(monthlyProTime)
                    monthlyProIcon.visibility = View.VISIBLE
                    monthlyProPrice.text = getString(R.string.already_have_one_month_pro)
                    exchangeDiscountView.visibility = View.GONE
                    monthlyProRange.text = getString(
                        R.string.monthly_pro_range,
                        monthlyProRanges.first,
                        monthlyProRanges.second
                    )
                    selectedPro(true)
                    // false fetches only the permanent price, leaving the monthly card showing its
                    // "already have" text; unlock stays visible for the upgrade, and dp120 leaves
                    // room for the button.
                    getProPrice(false)
                    unlockPro.visibility = View.VISIBLE
                    PublicFunction.setMargin(purchaseViewHint, 0, dp8, 0, dp120)
                }

                ProType.TRIAL -> TODO()

                null -> TODO()
            }
            // The exchange-code entry is hidden for every member; only non-members can redeem a
            // code.
            exchangeDiscountView.visibility = View.GONE
        } else {
            // For non-members both prices are requested; the cards show them once the callbacks
            // fire.
            unlockPro.visibility = View.VISIBLE
            monthlyProIcon.visibility = View.GONE
            getProPrice()
        }
    }

    /**
     * 从网络获取会员的价格
     */
    private fun getProPrice(needDisplayMonthlyView: Boolean = true) {
        // 获取费用之前先进行网络检查
        if (CacheDataManager.isNetworkAvalible(mContext)) {
            getPermanentPrice()
            if (needDisplayMonthlyView)
                getMonthlyPrice()
        } else {
            val toast = mContext.getString(R.string.get_purchase_info_fails)
            showToast(toast)
            dismissDiscountView()
        }
    }

    //获取终身会员的价格
    private fun getPermanentPrice() {
        // 将费用显示在 UI 上并保存以供在后续获取用户付款时更新购买对话框
        CommonAPI.getPrice({ prices: String? ->
            val currentPrice = prices!!.toInt()
            //如果当前会员费用已经达到封顶值，则需要取消掉优惠按钮
            if (currentPrice >= getString(R.string.pro_max_value).toInt()) {
                dismissDiscountView()
            }
            // The raw string is stored so that getCurrentPrice can pass it to the purchase dialog
            // and the order requests.
            permanentPrice = prices
            permanentProPrice.text = mContext.getString(R.string.permanent_pro, prices)
        }, mContext)
    }

    //获取月度会员的费用
    private fun getMonthlyPrice() {
        // The price is stored as returned and later used unchanged by the purchase dialog and the
        // payment requests when MONTHLY is selected.
        CommonAPI.getMonthlyPrice(
            { price: String ->
                monthlyPrice = price
                monthlyProPrice.text = getString(R.string.monthly_price, price)
            }, mContext
        )
    }

    @SuppressLint("StringFormatInvalid")
    override fun onClick(view: View) = when (view.id) {
        R.id.back -> {
            finish()
        }

        // Redeeming a code requires login. A new dialog is built on every click and is not
        // cancelable, so it closes only through its own controls or after a successful exchange;
        // its confirm callback hands the entered code to exchangeCode.
        R.id.exchange_discount_view -> {
            if (unLogin()) {
                navigateTo(LoginActivity::class.java)
            } else {
                exchangeDiscountDialog = ExchangeDiscountDialog(mContext)
                exchangeDiscountDialog.setCancelable(false)
                exchangeDiscountDialog.setOnConfirmListener { code -> exchangeCode(code) }
                exchangeDiscountDialog.show()
            }
        }

        // Card taps only move the highlight and purchaseType; the price actually charged is chosen
        // later by getCurrentPrice.
        R.id.monthly_pro -> {
            selectedPro(true)
            purchaseType = ProType.MONTHLY
        }

        R.id.permanent_pro -> {
            selectedPro(false)
            purchaseType = ProType.PERMANENT
        }

        // The checks run in order: login, network, an active monthly membership blocking another
        // monthly purchase, and only then the purchase itself.
        R.id.unlock_pro -> {
            if (unLogin()) {
                navigateTo(LoginActivity::class.java)
            } else if (!CacheDataManager.isNetworkAvalible(mContext)) {
                val toast = mContext.getString(R.string.get_purchase_info_fails)
                showToast(toast)
            } else if (shouldBlockPurchaseDueToMonthlyPro()) {
                val toast = getString(R.string.already_have_one_monthly_pro)
                showToast(toast)
            } else {
                proceedWithPurchase()
            }
        }

        else -> {}
    }

    /**
     * Fetches the user's earlier exchange records. A non-200 response only shows a network toast.
     * An empty list means a first redemption. Otherwise only the first record is checked against
     * the new code.
     */
    private fun exchangeCode(code: String) {
        CommonAPI.haveCodeInfoByUser { userexchangeInfo ->
            if (userexchangeInfo.code != 200) {
                showToast(getString(R.string.check_network))
            } else {
                @Suppress("UNCHECKED_CAST")
                val dataArray = userexchangeInfo.data as List<UserExchangeInfo.DataBean>
                // 用户之前没有使用过兑换码
                if (dataArray.isEmpty()) {
                    processNewCodeExchange(code)
                } else {
                    // 用户之前成功兑换过
                    val existingCodeInfo = dataArray.first()
                    handleExistingCode(existingCodeInfo, code)
                }
            }
        }
    }

    /**
     * 兑换码兑换逻辑
     *
     * 如果输入的与之前已兑换的兑换码匹配，则提示“兑换码已使用”。
     * 对于新的兑换码，如果之前的兑换已超过 12 个月，则允许兑换。
     * 如果之前的兑换少于 12 个月，则提示用户只能兑换一次
     *
     * @param existingCodeInfo 包含之前存储的兑换码信息的对象
     * @param inputCode        用户输入的兑换码
     */
    private fun handleExistingCode(existingCodeInfo: UserExchangeInfo.DataBean, inputCode: String) {
        if (existingCodeInfo.code == inputCode) {
            exchangeDiscountDialog.displayErrorView(getString(R.string.exchange_code_already_used))
        } else {
            val codeStartTime = existingCodeInfo.code_start_time
            // Per the rule above, a different code is accepted only once the earlier redemption's
            // start time is more than twelve months old.
            if (DateUtils.isMoreThanTwelveMonthsAgo(codeStartTime)) {
                processNewCodeExchange(inputCode)
            } else {
                exchangeDiscountDialog.displayErrorView(getString(R.string.user_can_exchange_once))
            }
        }
    }

    /**
     * 将新的兑换码添加到后端
     *
     * @param code 新兑换的兑换码
     */
    private fun processNewCodeExchange(code: String) {
        // The timestamp is taken before the request and sent as the redemption time, which
        // handleExistingCode later compares against the twelve-month limit.
        val currentDateTimeString = DateUtils.getCurrentDateTimeString()
        CommonAPI.useExchangeCode({ success ->
            if (success) {
                // A redeemed code grants monthly membership; isExchangeCode = true suppresses the
                // purchase-success toast because the exchange toast below is shown instead.
                setMonthlyProStartTime(true)
                exchangeDiscountDialog.dismiss()
                MyToast.showToast(
                    mContext,
                    getString(R.string.exchange_success), AppCompatResources.getDrawable(
                        mContext, R.drawable.save_success
                    )
                )
            } else {
                exchangeDiscountDialog.displayErrorView(getString(R.string.input_correct_discount_code))
            }
        }, code, currentDateTimeString)
    }

    /*
    * 当用户的会员状态设置失败时，显示重试弹窗
    * 如果设置会员状态失败，即 setProFailed 为 true，
    * 则显示另一条提示内容
    * */
    internal fun displayRetryDialog(setProFailed: Boolean = false) {
        // Showing a dialog on a finishing or destroyed activity fails, so the retry prompt is
        // skipped once the screen is going away.
        if (!this.isFinishing && !this.isDestroyed) {
            // Don't do anything if dialog appears
            if (reTryDialog?.isShowing == true) {
                return
            }
            // The dialog is created once and then reused; setProFailed switches its text to the
            // "membership could not be set" message before showing it.
            if (reTryDialog == null) {
                reTryDialog = DraftHintDialog(
                    mContext,
                    getString(R.string.retry_content),
                    getString(R.string.cancel),
                    getString(R.string.retry),
                    this
                )
            }
            if (setProFailed)
                reTryDialog?.setContent(getString(R.string.retry_content2))
            reTryDialog?.show()
        }
    }

    /**
     * A single progress dialog is created lazily and reused, so later calls only change its text
     * and show it again.
     */
    private fun displayProgressDialog(displayText: String) {
        (progressDialog ?: CustomProgressDialog(this).also { progressDialog = it })
            .show(displayText)
    }

    /*
    * 调用订单确认接口，设置用户的会员状态
    * */
    private fun confirmOrder(orderNum: String) {
        // Starts a fresh 15-second polling window from the current time.
        confirmOrder(orderNum, System.currentTimeMillis())
    }

    /**
     * Each attempt runs DELAY_RETRY_MS later on the main looper, and startTime is passed
     * unchanged, so the timeout counts from the first call. For example, attempts run at about 1
     * s, 2 s and so on; the first attempt found more than 15000 ms after startTime closes the
     * progress dialog and shows the retry prompt.
     */
    private fun confirmOrder(orderNum: String, startTime: Long) {
        handler.postDelayed({
            if (System.currentTimeMillis() - startTime > WAIT_TIME) {
                // Times up! Let the user retry
                progressDialog?.dismiss()
                displayRetryDialog()
            } else {
                if (CacheDataManager.isNetworkAvalible(mContext)) {
                    CommonAPI.confirmOrder({ success ->
                        if (success && purchaseType == ProType.PERMANENT) {
                            setProScore()
                            progressDialog?.dismiss()
                        } else if (success && purchaseType == ProType.MONTHLY) {
                            setMonthlyProStartTime()
                            progressDialog?.dismiss()
                        } else {
                            confirmOrder(orderNum, startTime)
                        }
                    }, orderNum)
                } else {
                    // While offline the polling continues and shows a network toast on each
                    // attempt; showNetWorkToast replaces the previous toast so they do not stack
                    // up.
                    confirmOrder(orderNum, startTime)
                    showNetWorkToast(getString(R.string.network_error))
                }
            }
        }, DELAY_RETRY_MS)
    }

    private fun showNetWorkToast(msg: String) {
        //cancel the previous toast
        networkToast?.cancel()
        networkToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT)
        networkToast?.show()
    }

    /**
     * 设置用户为终身会员
     * */
    private fun setProScore() {
        // On success it marks the user as a permanent member locally, closes the purchase dialog,
        // clears the saved order and redraws. On failure the error and the retry dialog appear
        // only if the app does not already consider the user a member.
        CommonAPI.setProScore(object : CommonInterface.OnSetProScoreListener {
            //把用户的pro状况改为pro！
            override fun onSetProScore(setSuccess: Boolean?) {
                MyApplication.getInstance().setPermanentPro(true)
                purchaseDialog?.dismiss()
                showToast(mContext.getString(R.string.purchase_success))
                PendingOrderManager.clearOrder(mContext)
                // Update the UI
                initProView()
            }

            override fun onSetPorFailed(error: String?) {
                if (!MyApplication.getInstance().pro) {
                    error?.let { showToast(it) }
                    displayRetryDialog(true)
                }
            }
        })
    }

    /**
     * The start time is captured on the device once and used both in the request and in local
     * storage, so the range initProView shows matches what was sent. isExchangeCode only controls
     * whether the purchase-success toast appears.
     */
    private fun setMonthlyProStartTime(isExchangeCode: Boolean = false) {
        val currentDateTimeString = DateUtils.getCurrentDateTimeString()
        CommonAPI.setMonthlyProStartTime(object : CommonInterface.OnSetMonthlyProStartTimeListener {
            override fun onSetMonthlyStartTime(status: Boolean?) {
                MyApplication.getInstance().setMonthlyProTime(currentDateTimeString)
                purchaseDialog?.dismiss()
                if (!isExchangeCode) {
                    showToast(mContext.getString(R.string.purchase_success))
                }
                PendingOrderManager.clearOrder(mContext)
                // Update the UI
                initProView()
            }

            override fun onSetMonthlyStartTimeFiled(error: String?) {
                if (!MyApplication.getInstance().pro) {
                    error?.let { showToast(it) }
                    displayRetryDialog(true)
                }
            }
        }, currentDateTimeString)
    }

    /**
     * 判断是否阻止购买 - 用户有月会员
     *
     * @return 如果用户选中购买月会员并且月会员时间小于一个月则返回 true，否则返回 false
     */
    private fun shouldBlockPurchaseDueToMonthlyPro(): Boolean {
        // 获取月会员开始时间
        val monthlyProTime = MyApplication.getInstance().getMonthlyProTime()

        // Example: a monthly membership that started ten days ago with MONTHLY selected returns
        // true and blocks the purchase. The same membership with PERMANENT selected returns false,
        // which allows the upgrade. An empty stored start time always returns false.
        return monthlyProTime.isNotEmpty() && !DateUtils.isMoreThanOneMonthAgo(monthlyProTime) && purchaseType == ProType.MONTHLY
    }

    /**
     * 购买逻辑
     *
     * 如果已获取到当前会员类型的价格，则显示购买对话框，
     * 否则重新获取价格
     */
    private fun proceedWithPurchase() {
        // If the price for the selected type never loaded, for example because the first fetch
        // happened offline, it is requested again and the user must tap unlock again once it
        // arrives.
        val currentPrice = getCurrentPrice()
        // 如果无法获取价格，请更新一下
        if (currentPrice.isNullOrEmpty()) {
            getProPrice()
        } else {
            showPurchaseDialog(currentPrice)
        }
    }

    /**
     * 显示购买对话框
     *
     * @param currentPrice 当前要购买商品的价格
     */
    private fun showPurchaseDialog(currentPrice: String) {
        // A new dialog is built on each purchase. Passing this as the listener routes the chosen
        // payment method to onConfirmClick. While the dialog is showing, initProView skips
        // redrawing the screen.
        purchaseDialog = CustomPurchaseDialog(
            this,
            currentPrice,
            getCurrentProTypeTitle(),
            this
        )
        purchaseDialog?.show()
    }

    private fun getCurrentPrice(): String? {
        return if (purchaseType == ProType.MONTHLY) monthlyPrice else permanentPrice
    }

    private fun getCurrentProTypeTitle(): String {
        val proTypeStrRes =
            if (purchaseType == ProType.MONTHLY) R.string.pro_monthly_payment else R.string.pro_one_time_payment
        return getString(proTypeStrRes)
    }

    @SuppressLint("Range")
    private fun purchaseByAilPay() {
        // The order number is the current millisecond time. It is saved with the selected type
        // before paying so that handleResult can recover both if the field has been cleared when
        // the result comes back.
        orderNum = System.currentTimeMillis().toString()
        val netOrder = PendingOrder(orderNum.toString(), purchaseType)
        Log(TAG, "purchaseByAilPay orderNum: $orderNum")

        // before initiating the purchase, save the orderNum. So that when user come back later
        // from the alipay, there is data.
        PendingOrderManager.saveOrder(mContext, netOrder)
        val price = getCurrentPrice()
        // The server returns the signed order string. payV2 blocks until the Alipay flow ends, so
        // it runs on a new thread, and its result map is posted to mHandler so that handling
        // happens on the main thread.
        CommonAPI.getOrderInfo(
            { orderInfo: String? ->
                // 创建线程来处理支付
                val payRun = Runnable { // 创建并执行任务以将支付信息从服务器发送到支付宝
                    // To Alipay platform
                    val alipay = PayTask(this@ProActivity)
                    val result = alipay.payV2(orderInfo, true)
                    //将支付结果交给 mHandler 处理
                    val msg = Message.obtain()
                    msg.what = SDK_PAY_FLAG
                    msg.obj = result
                    mHandler.sendMessage(msg)
                }
                // 开始线程
                Thread(payRun).start()
            }, orderNum, price,
            getCurrentProTypeTitle(),
            API.CALL_BACK_URL,
            mContext
        )
    }

    //根据传入的支付类型的不同，调用不同的支付方式
    override fun onConfirmClick(payType: PayType) {
        // Network and price are checked again because the dialog may have stayed open for a while.
        // The progress dialog is shown before either payment starts, and it is dismissed later by
        // the result handling.
        if (CacheDataManager.isNetworkAvalible(mContext)) {
            val currentPrice = getCurrentPrice()
            if (currentPrice.isNullOrEmpty()) {
                getProPrice()
            } else {
                displayProgressDialog(getString(R.string.purchase_in_progress))
                if (payType == PayType.ALIPAY) {
                    purchaseByAilPay()
                } else if (payType == PayType.WECHAT) {
                    purchaseByWechat()
                }
            }
        } else {
            showToast(mContext.getString(R.string.get_purchase_info_fails))
        }
    }

    /**
     * Receive the event from post office "EventBus"
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun weChatPay(event: WeChatPay) {
        // Runs on the main thread because of ThreadMode.MAIN. The three listed failure or cancel
        // codes only close the progress dialog; 0 starts server confirmation, and any other code
        // does nothing.
        val payResult = event.getPayResult()
        if (payResult == -4 || payResult == -2 || payResult == -1) {
            //登录是授权,分享是点击取消,支付是点击取消,-2；支付失败,-1
            progressDialog?.dismiss()
        } else if (payResult == 0) {
            //支付后回调，调用订单确认接口，设置会员状态
            handlePayResult()
        }
    }

    /**
     * The in-memory order number takes priority. If it is null, for example because the activity
     * was recreated while WeChat was open, both the number and the purchase type are restored from
     * the saved pending order. If neither exists, no confirmation starts and the progress dialog
     * stays open.
     */
    private fun handlePayResult() {
        displayProgressDialog(getString(R.string.searching_pay_status))
        val orderNum = this.orderNum
        Log(TAG, "orderNum: $orderNum")
        val pendingOrder = PendingOrderManager.getPendingOrder(this)
        Log(TAG, "PendingOrderManager orderNum: ${pendingOrder?.orderNum}")
        if (orderNum == null)
            pendingOrder?.let {
                this.orderNum = it.orderNum
                purchaseType = it.type
            }
        this.orderNum?.let { confirmOrder(it) }
    }

    private fun purchaseByWechat() {
        // The order is saved before the prepay request so that it can be recovered when the
        // WeChatPay event arrives later.
        orderNum = generateWeiOrderNum()
        val item = PendingOrder(orderNum.toString(), purchaseType)
        Log(TAG, "purchaseByWechat orderNum: $orderNum")
        PendingOrderManager.saveOrder(mContext, item)
        CommonAPI.getWeChatPrepayId(object : CommonInterface.OnWeChatGetRrePayID {
            override fun onSuccess(prepayBean: PrepayBean) {
                //构建微信支付请求
                val req = PayReq()
                // Most request fields come from the server's prepay response. packageValue is the
                // fixed "Sign=WXPay" value the WeChat app-pay request uses, and sendReq hands
                // control to WeChat, whose result returns as a WeChatPay event.
                req.appId = prepayBean.data.appId
                req.partnerId = "YOUR_WECHAT_PARTNER_ID"
                req.prepayId = prepayBean.data.prepayId
                req.packageValue = "Sign=WXPay"
                req.nonceStr = prepayBean.data.nonceStr
                req.timeStamp = prepayBean.data.timeStamp
                req.sign = prepayBean.data.paySign
                api.sendReq(req)
            }

            override fun onFailed(error: String?) {
                // The pending order stays saved here; only the progress dialog is closed and the
                // error shown.
                progressDialog?.dismiss()
                // Get prepayId from weixin failed.
                showToast("$error - ${getString(R.string.get_prepay_id_failed)}")
            }
        }, orderNum, getCurrentProTypeTitle(), getCurrentPrice())
    }

    /**
     * 生成微信订单号
     *
     * 前2个是固定的 wx
     * 中间是时间戳
     * 后3是随机的英文大小写和数字的排列
     *
     * @return "微信订单号"
     */
    private fun generateWeiOrderNum(): String {
        // A 13-digit millisecond value gives "wx" plus 13 digits plus 3 characters, 18 characters
        // in total. Shuffling the 62 allowed characters and taking 3 means the suffix never
        // repeats a character.
        val time = System.currentTimeMillis()
        var generateOrderNum = "wx$time"

        // 从 (A-Z a-z 0-9) 中取 3 个随机字符
        val allowedChars = (('A'..'Z') + ('a'..'z') + ('0'..'9'))
        generateOrderNum += allowedChars.shuffled().take(3).joinToString("")
        Log.e(TAG, "generateWeiOrderNum: $generateOrderNum")
        return generateOrderNum
    }

    private fun handleResult(resultStatus: String) {
        // Only cancel (6001) discards the saved order. A network failure (6002) keeps it, and
        // every other status, success included, falls through to server confirmation, so the
        // server decides whether the order was paid.
        when (resultStatus) {
            // 用户取消支付，关闭 progress
            "6001" -> {
                progressDialog?.dismiss()
                PendingOrderManager.clearOrder(mContext)
                showToast(getString(R.string.cancel_pay))
            }

            // 支付失败，如果是网络的问题，会从服务端返回 6002，让用户重试
            "6002" -> {
                progressDialog?.dismiss()
                showToast(getString(R.string.network_error))
            }

            else -> {
                Log(TAG, "orderNum: $orderNum")
                val pendingOrder = PendingOrderManager.getPendingOrder(this)
                Log(TAG, "PendingOrderManager orderNum: ${pendingOrder?.orderNum}")
                // Unlike handlePayResult, an empty order number is also treated as missing and is
                // replaced from the pending order.
                if (orderNum.isNullOrEmpty()) {
                    pendingOrder?.let {
                        orderNum = it.orderNum
                        purchaseType = it.type
                    }
                }
                orderNum?.let { confirmOrder(it) }
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        @SuppressLint("StringFormatInvalid")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    @Suppress("UNCHECKED_CAST") val payResult = PayResult(msg.obj as Map<String, String>)
                    val resultStatus = payResult.resultStatus
                    Log.e(TAG, "return Status: $resultStatus confirmOrder: $orderNum")
                    progressDialog?.setTextViewMessage(getString(R.string.searching_pay_status))
                    handleResult(resultStatus!!)
                }

                else -> {}
            }
        }
    }

    /**
     * Unregistering balances the registration in onCreate, so a destroyed screen no longer
     * receives WeChatPay events.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    /**
     * The retry button restarts polling with a new 15-second window for the current order and
     * shows the progress dialog again.
     */
    override fun continueDraftListener() {
        orderNum?.let { confirmOrder(it) }
        displayProgressDialog(getString(R.string.searching_pay_status))
        reTryDialog?.dismiss()
    }

    /**
     * Cancel only closes the prompt; the saved pending order is left in place.
     */
    override fun cleanDraftListener() {
        reTryDialog?.dismiss()
    }

}
