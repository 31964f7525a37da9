package com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapter.ChatBubbleAdapter
import app.adapter.SampleMessageAdapter
import app.ads.InterstitialAdManager
import app.ads.LocaleWrapper
import app.ads.PendingStringIntListener
import databinding.ConversationBinding2
import app.content.PrankContent
import app.content.RemoteFlags
import app.util.ActivityUtils
import app.util.AppUtils
import model.FamousPerson
import video.FakeVideoItem
import com.bumptech.glide.Glide
import com.nlbn.ads.util.f_2
import com.nlbn.ads.util.o0_2
import com.nlbn.ads.util.x_2
import com.santa.clause.christmas.videocall.prankcall.R
import com.rallerio.santa.call.prank.fakechat.service.NTDServiceFakeVideoAfter30sService
import db.ChatMessage
import db.Conversation
import callback.ChatCallback
import prefs.AppPreferences

class NTDViewMyConversationAutoActivity : MyConversationAutoActivityBase() {

    private lateinit var binding: ConversationBinding2
    private lateinit var lstMessage: MutableList<ChatMessage>
    lateinit var conversationAdapter: ChatBubbleAdapter
    private lateinit var handler: Handler
    private lateinit var randomPersonFamous: FamousPerson

    private var conversation: Conversation? = null

    private val famousAdapterLazy: Lazy<SampleMessageAdapter> = lazy { SampleMessageAdapter() }

    private var inputActive = false
    private var sampleMessages: MutableList<NTDModelSampleMessage> = mutableListOf()
    private var selectedIndex = -1
    private var category: String = ""

    data class NTDModelSampleMessage(
        var question: String = "",
        var answer: String = ""
    )

    /**
     * Both gates share one shape and differ only in the remote flag and the ad slot checked.
     */
    private fun canShowInterstitial(): Boolean =
        RemoteFlags.interCallMessEnabled && o0_2.m(this).j() &&
                AppUtils.isNetworkAvailable(this) && f_2.b().e() &&
                AppUtils.isInterSpaceElapsed(this) && InterstitialAdManager.actions.callMessAd != null

    private fun canShowRewardedAd(): Boolean =
        RemoteFlags.interAutoMessEnabled && o0_2.m(this).j() &&
                AppUtils.isNetworkAvailable(this) && f_2.b().e() &&
                AppUtils.isInterSpaceElapsed(this) && InterstitialAdManager.actions.autoMessAd != null

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleWrapper.wrapContext(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The continuation is empty, so the setup below does not wait for the ad to finish.
        if (canShowRewardedAd()) {
            InterstitialAdManager.actions.showAutoMessAdThenNext(this) {}
        }
        super.onCreate(savedInstanceState)
        binding = ConversationBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        // Order matters: initState must run before bindConversation, which reads conversation and
        // lstMessage.
        setupWindow()
        initState()
        bindConversation()
        bindClickListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending delayed reveals of received text so none run against views of a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null)
        AppUtils.putBooleanPref(this, "IS_START_MESSAGE_AUTO", false)
    }

    override fun onResume() {
        super.onResume()
        // IS_START_MESSAGE_AUTO is true only between onResume and onStop, and is cleared again on
        // destroy.
        AppUtils.putBooleanPref(this, "IS_START_MESSAGE_AUTO", true)
        x_2.i().h(NTDViewMyConversationAutoActivity::class.java)
        // CALLING_CALLING is set true by startCall.
        if (AppUtils.getBooleanPref(this, "CALLING_CALLING", false)) {
            x_2.i().f(NTDViewMyConversationAutoActivity::class.java)
        }
        // Preloads the call ad only when none is held, so canShowInterstitial can find it later;
        // unlike that gate, the ad-spacing check is not required to load.
        if (RemoteFlags.interCallMessEnabled && o0_2.m(this).j() &&
            AppUtils.isNetworkAvailable(this) && f_2.b().e() &&
            InterstitialAdManager.actions.callMessAd == null
        ) {
            InterstitialAdManager.actions.loadCallMessAd(this)
        }
    }

    override fun onStop() {
        super.onStop()
        AppUtils.putBooleanPref(this, "IS_START_MESSAGE_AUTO", false)
    }

    private fun setupWindow(){
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = resources.getColor(R.color.color_FF2F80ED)
        }
    }

    private fun initState() {
        // Bound to the main looper so delayed message updates run on the UI thread.
        handler = Handler(Looper.getMainLooper())
        conversation = AppPreferences.accessor.getConversation("FAKE_CONVERSATION")
        lstMessage = mutableListOf()
    }

    private fun showFeatureUnavailableToast() {
        val message = getString(R.string.this_function_is_available)
        ActivityUtils.showToast(this, message, Gravity.CENTER)
    }

    private fun showIllustrativeToast() {
        Toast.makeText(this, getString(R.string.this_function_is_intended_for_illustrative), Toast.LENGTH_SHORT).show()
    }

    private fun bindConversation() {
        conversation?.let {
            loadAvatars(it.avatar)
            binding.tvName.text = it.name
            binding.tvTitle.text = it.name
            // Only the value 1 shows the badge; any other value hides it.
            binding.ivVerified.visibility = if (it.verified == 1) View.VISIBLE else View.GONE
        }
        // Must run before setupSampleList, which reads randomPersonFamous.
        loadSelectedPerson()
        observeMessages()
        setupMessageList()
        setupSampleList()
    }

    private fun loadAvatars(url: String) {
        Glide.with(this).load(url).into(binding.ivAvatar)
        Glide.with(this).load(url).into(binding.ivAvatar2)
    }

    private fun observeMessages() {
        conversationAdapter.setup(this, object : ChatCallback {})
        conversationAdapter.messages = lstMessage
    }

    private fun setupMessageList() = with(binding.rvMessages) {
        layoutManager = LinearLayoutManager(this@NTDViewMyConversationAutoActivity)
        adapter = conversationAdapter
    }

    private fun setupSampleList() = with(binding.rvSamples) {
        sampleMessages = sampleMessagesFor(randomPersonFamous.name)

        getFamousAdapterInstance().apply {
            data = sampleMessages
        }

        // Samples are laid out as a vertical staggered grid of three columns.
        layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        adapter = getFamousAdapterInstance()
        setupCallbacks()
    }

    private fun bindClickListeners() {
        binding.btnBack.setOnClickListener { onBackPressed() }
        binding.ivBtmAction.setOnClickListener { handleLike() }
        binding.vTypeSend.setOnClickListener { toggleSendPanel("hide") }
        binding.btnFeature.setOnClickListener { showFeatureUnavailableToast() }
        binding.btnCall.setOnClickListener {
            if (canShowInterstitial()) {
                InterstitialAdManager.actions.showCallMessAdThenNext(this) {
                    startCall()
                }
            } else {
                startCall()
            }
        }
        binding.edtMessage.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            // Any non-empty text switches to the entered state; clearing the field switches back
            // and also hides the keyboard.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) =
                handleInputState(if (s.isNotEmpty()) "enter" else "cancel")
        })
        binding.btnIllustrative.setOnClickListener { showIllustrativeToast() }
        // Both send buttons show the illustrative toast rather than adding a message.
        binding.btnSend.setOnClickListener { binding.btnIllustrative.performClick() }
        binding.btnSendIcon.setOnClickListener { binding.btnIllustrative.performClick() }
    }

    private fun startCall() {
        val fakeVideo = buildFakeCall()
        AppPreferences.accessor.apply {
            // Read, append, then write back the whole persisted list; the new call goes at the
            // end.
            val list = getList<FakeVideoItem>("LIST_FAKE_VIDEO").apply { add(fakeVideo) }
            putList("LIST_FAKE_VIDEO", list)
        }
        AppUtils.putBooleanPref(this, "CALLING_CALLING", true)
        startFakeVideoService()
    }

    private fun handleInputState(state: String) {
        if (state == "enter") {
            if (binding.ctlRight.isVisible) {
                binding.ctlRight.visibility = View.GONE
                binding.ivRight.setImageResource(R.drawable.ic_right)
                binding.ivBtmAction.setImageResource(R.drawable.ic_btm_mess_send)
            }
            inputActive = true
        } else if (state == "cancel") {
            if (!binding.ctlRight.isVisible) {
                binding.ctlRight.visibility = View.VISIBLE
                binding.ivRight.setImageResource(R.drawable.ic_btm_mess_mic)
                // The like icon is restored only when the field is empty.
                if (binding.edtMessage.text.toString() == "") {
                    binding.ivBtmAction.setImageResource(R.drawable.ic_btm_mess_like)
                }
            }
            inputActive = false
            AppUtils.hideKeyboard(this)
        }
    }

    private fun toggleSendPanel(mode: String) {
        when (mode) {
            "hide" -> {
                AppUtils.gone(binding.vTypeSend)
                AppUtils.gone(binding.cvTypeSend)
                AppUtils.hideKeyboard(this)
            }
            "show" -> {
                AppUtils.visible(binding.vTypeSend)
                AppUtils.visible(binding.cvTypeSend)
            }
        }
    }

    private fun handleLike() {
        // The option listeners are replaced on each tap, so each option holds only one listener at
        // a time.
        if (inputActive) {
            toggleSendPanel(if (binding.cvTypeSend.isVisible) "hide" else "show")

            binding.btnSendOption.setOnClickListener {
                addMessage("send", binding.edtMessage.text.toString())
                toggleSendPanel("hide")
            }

            binding.btnReceiveOption.setOnClickListener {
                addMessage("receive", binding.edtMessage.text.toString())
                toggleSendPanel("hide")
            }
        } else {
            ActivityUtils.showToast(this, "Like", Gravity.CENTER)
        }
    }

    private fun getFamousAdapterInstance() = famousAdapterLazy.value

    private fun setupCallbacks() {
        getFamousAdapterInstance().callback =
            object: PendingStringIntListener {
                override fun onEvent(str: String, index: Int) {
                    addMessage("send", str)
                    // Every sample whose question equals the tapped text adds a reply, so
                    // duplicate questions produce several received bubbles.
                    for (conversation in sampleMessages) {
                        if (conversation.question == str) addMessage("receive", conversation.answer)
                    }
                    // Removal comes after the loop because the loop walks sampleMessages; index is
                    // taken as the tapped item's position in this same list.
                    sampleMessages.removeAt(index)
                    getFamousAdapterInstance().data = sampleMessages
                    // Layout manager and adapter are reassigned so the grid lays out again after
                    // the removal.
                    binding.rvSamples.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
                    binding.rvSamples.scrollToPosition(index)
                    binding.rvSamples.adapter = getFamousAdapterInstance()
                }
            }
    }

    /**
     * Every branch, including else, returns the same list, so the name does not change the
     * samples.
     */
    private fun sampleMessagesFor(name: String): MutableList<NTDModelSampleMessage> = when (name) {
        "Santa clause 1" -> PrankContent.buildConversations(this)
        "Santa clause 2" -> PrankContent.buildConversations(this)
        "Santa clause 3" -> PrankContent.buildConversations(this)
        "Santa clause 4" -> PrankContent.buildConversations(this)
        "Santa clause 5" -> PrankContent.buildConversations(this)
        "Santa clause 6" -> PrankContent.buildConversations(this)
        else -> PrankContent.buildConversations(this)
    }

    private fun loadSelectedPerson() {
        for (person in PrankContent.buildCallSamples(this)) {
            // A later match overwrites an earlier one. A person whose name equals the conversation
            // name must exist, since randomPersonFamous is read when the sample list and the fake
            // call are built.
            if (person.name == conversation?.name) randomPersonFamous = person
        }
    }

    private fun addMessage(toWho: String, str: String) {
        // "send" maps to direction 0; any other value is treated as received, direction 1.
        if (toWho == "send") {
            val message = ChatMessage().apply {
                conversation?.let { avatar = it.avatar }
                text = str
                type = "TYPE_MESSAGE_TEXT"
                direction = 0
            }
            appendMessage(message)
        } else {
            // A received bubble is added with empty text; the real text is set after the delay.
            val message = ChatMessage().apply {
                conversation?.let { avatar = it.avatar }
                type = "TYPE_MESSAGE_TEXT"
                direction = 1
                text = ""
            }
            lstMessage.add(message)
            conversationAdapter.messages = lstMessage
            // The position is captured now so the delayed update below targets this bubble even if
            // more messages are appended during the 2000 ms wait.
            val pos = lstMessage.size - 1
            (binding.rvMessages.findViewHolderForAdapterPosition(pos) as? ChatBubbleAdapter.ReceivedBubbleHolder)?.hideProgress()
            // The received bubble starts empty and gets its text after a short delay
            handler.postDelayed({
                message.text = str
                (binding.rvMessages.findViewHolderForAdapterPosition(pos) as? ChatBubbleAdapter.ReceivedBubbleHolder)?.showProgress()
                conversationAdapter.notifyItemChanged(pos)
                binding.rvMessages.scrollToPosition(lstMessage.size - 1)
            }, 2000)

        }
    }

    private fun appendMessage(message: ChatMessage) {
        if (lstMessage.isNotEmpty()) {
            // The previous tail loses its isLast mark before the new message is appended.
            lstMessage.last().isLast = false
        }
        lstMessage.add(message)
        conversationAdapter.messages = lstMessage
        binding.rvMessages.scrollToPosition(lstMessage.size - 1)
    }

    private fun startFakeVideoService() {
        // The service is started only when not already running, so repeated call taps do not start
        // it twice.
        if (!NTDServiceFakeVideoAfter30sService.isRunning()) {
            val intent = Intent(this, NTDServiceFakeVideoAfter30sService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) startForegroundService(intent)
            else startService(intent)
        }
    }

    private fun buildFakeCall() = FakeVideoItem().apply {
        kind = 0
        // Scheduled one second ahead, e.g. a clock of 10_000 gives 11_000.
        time = System.currentTimeMillis() + 1000
        name = randomPersonFamous.name
        avatar = randomPersonFamous.avatar
        thumbnail = randomPersonFamous.imageUrl
    }
}
