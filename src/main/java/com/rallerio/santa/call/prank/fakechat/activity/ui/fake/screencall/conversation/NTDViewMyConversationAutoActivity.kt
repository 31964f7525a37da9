/*
 * Runs a scripted fake chat screen for a stored conversation and the sample person whose name
 * matches it. A staggered grid offers canned question and answer pairs. Tapping one posts the
 * question as a sent bubble, queues each matching answer as a received bubble whose text appears
 * two seconds later, and removes the pair from the grid. Typed text can be posted on either side
 * through the send panel that the like icon opens. The video icon, after an interstitial ad when
 * one is allowed, stores a fake video entry, sets the calling flag and starts the fake-video
 * service.
 */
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
import app.binding.MyConversationBinding
import app.content.PrankContent
import app.content.RemoteFlags
import app.util.AppUtils
import model.FamousPerson
import video.FakeVideoItem
import com.bumptech.glide.Glide
import com.nlbn.ads.util.AdConfigProvider
import com.nlbn.ads.util.AdConsentChecker
import com.nlbn.ads.util.AdTracker
import com.santa.clause.christmas.videocall.prankcall.R
import com.rallerio.santa.call.prank.fakechat.service.NTDServiceFakeVideoAfter30sService
import db.ChatMessage
import db.Conversation
import app.callback.ChatCallback
import prefs.AppPreferences
import app.util.showToast

class NTDViewMyConversationAutoActivity : MyConversationAutoActivityBase() {

    private lateinit var binding: MyConversationBinding
    /**
     * The one list handed to the adapter on every change; appendMessage and addMessage change it
     * in place and then pass it again.
     */
    private lateinit var lstMessage: MutableList<ChatMessage>
    lateinit var conversationAdapter: ChatBubbleAdapter
    private lateinit var handler: Handler
    /**
     * Set by loadSelectedPerson only when a sample person's name equals the conversation name;
     * setupSampleList and buildFakeCall read it.
     */
    private lateinit var randomPersonFamous: FamousPerson

    private var conversation: Conversation? = null

    /**
     * Lazy, so every rebind of the sample grid reuses the same adapter and callback.
     */
    private val famousAdapterLazy: Lazy<SampleMessageAdapter> = lazy { SampleMessageAdapter() }

    /**
     * True while the input holds text; handleLike uses it to choose between opening the send panel
     * and a plain toast.
     */
    private var inputActive = false
    /**
     * The canned pairs still on screen; the index the grid reports for a tap is used as an index
     * into this list.
     */
    private var sampleMessages: MutableList<SampleMessage> = mutableListOf()
    private var selectedIndex = -1
    private var category: String = ""

    data class SampleMessage(
        var question: String = "",
        var answer: String = ""
    )

    /**
     * Every condition must hold, including a loaded call-message ad and an elapsed interval since
     * the last interstitial; the && chain stops at the first false one.
     */
    private fun canShowInterstitial(): Boolean =
        RemoteFlags.getLoadInterCallMess() && AdConsentChecker.getInstance(this).canRequestAds() &&
                AppUtils.isNetworkAvailable(this) && AdConfigProvider.getInstance().isAdsEnabled() &&
                AppUtils.isInterSpaceElapsed(this) && InterstitialAdManager.getCallMessAd() != null

    /**
     * Same gates as canShowInterstitial, but driven by the auto-message flag and the auto-message
     * ad.
     */
    private fun canShowRewardedAd(): Boolean =
        RemoteFlags.getLoadInterAutoMess() && AdConsentChecker.getInstance(this).canRequestAds() &&
                AppUtils.isNetworkAvailable(this) && AdConfigProvider.getInstance().isAdsEnabled() &&
                AppUtils.isInterSpaceElapsed(this) && InterstitialAdManager.getAutoMessAd() != null

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleWrapper.wrapContext(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (canShowRewardedAd()) {
            // The continuation is empty, so setup goes on at once and does not wait for the ad to
            // close.
            InterstitialAdManager.showAutoMessAdThenNext(this) {}
        }
        super.onCreate(savedInstanceState)
        binding = MyConversationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initState must run before bindConversation, which reads the handler's data sources:
        // conversation and lstMessage.
        setupWindow()
        initState()
        bindConversation()
        bindClickListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending delayed reveals from addMessage so they don't run against a destroyed
        // screen.
        handler.removeCallbacksAndMessages(null)
        // IS_START_MESSAGE_AUTO is true only between onResume and the next onStop or onDestroy.
        AppUtils.putBooleanPref(this, "IS_START_MESSAGE_AUTO", false)
    }

    override fun onResume() {
        super.onResume()
        AppUtils.putBooleanPref(this, "IS_START_MESSAGE_AUTO", true)
        // The resume ad is enabled for this screen, then disabled again while CALLING_CALLING is
        // set, which startCall writes.
        AdTracker.getInstance().enableResumeAd(NTDViewMyConversationAutoActivity::class.java)
        if (AppUtils.getBooleanPref(this, "CALLING_CALLING", false)) {
            AdTracker.getInstance().disableResumeAd(NTDViewMyConversationAutoActivity::class.java)
        }
        // Preloads the call-message ad only when none is cached, so canShowInterstitial can find
        // one later; unlike that check, this one ignores the interval.
        if (RemoteFlags.getLoadInterCallMess() && AdConsentChecker.getInstance(this).canRequestAds() &&
            AppUtils.isNetworkAvailable(this) && AdConfigProvider.getInstance().isAdsEnabled() &&
            InterstitialAdManager.getCallMessAd() == null
        ) {
            InterstitialAdManager.loadCallMessAd(this)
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
        handler = Handler(Looper.getMainLooper())
        // May be null; the header is then left as laid out and message avatars stay unset.
        conversation = AppPreferences.getObject("FAKE_CONVERSATION")
        lstMessage = mutableListOf()
    }

    private fun showFeatureUnavailableToast() {
        val message = getString(R.string.this_function_is_available)
        showToast(this, message, Gravity.CENTER)
    }

    private fun showIllustrativeToast() {
        Toast.makeText(this, getString(R.string.this_function_is_intended_for_illustrative), Toast.LENGTH_SHORT).show()
    }

    private fun bindConversation() {
        conversation?.let {
            loadAvatars(it.avatar)
            binding.nameText.text = it.name
            binding.profileText.text = it.name
            // The famous badge shows only for type 1.
            binding.famousIcon.visibility = if (it.type == 1) View.VISIBLE else View.GONE
        }
        // Must precede setupSampleList, which reads randomPersonFamous.name.
        loadSelectedPerson()
        observeMessages()
        setupMessageList()
        setupSampleList()
    }

    private fun loadAvatars(url: String) {
        Glide.with(this).load(url).into(binding.profileImage)
        Glide.with(this).load(url).into(binding.profileBigImage)
    }

    private fun observeMessages() {
        // The callback overrides nothing, so the adapter gets only the interface's defaults.
        conversationAdapter.setup(this, object : ChatCallback {})
        conversationAdapter.setMessages(lstMessage)
    }

    private fun setupMessageList() = with(binding.messageList) {
        layoutManager = LinearLayoutManager(this@NTDViewMyConversationAutoActivity)
        adapter = conversationAdapter
    }

    private fun setupSampleList() = with(binding.sampleList) {
        sampleMessages = sampleMessagesFor(randomPersonFamous.name).toMutableList()

        getFamousAdapterInstance().apply {
            setData(sampleMessages)
        }

        // Three columns, filled vertically.
        layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        adapter = getFamousAdapterInstance()
        setupCallbacks()
    }

    private fun bindClickListeners() {
        binding.backIcon.setOnClickListener { onBackPressed() }
        binding.likeIcon.setOnClickListener { handleLike() }
        // Tapping the overlay behind the send panel closes it and the keyboard.
        binding.typeSendView.setOnClickListener { toggleSendPanel("hide") }
        binding.topVoiceIcon.setOnClickListener { showFeatureUnavailableToast() }
        binding.topVideoIcon.setOnClickListener {
            if (canShowInterstitial()) {
                InterstitialAdManager.showCallMessAdThenNext(this) {
                    startCall()
                }
            } else {
                startCall()
            }
        }
        binding.messageInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            // Each text change maps to "enter" when text is present and "cancel" when the field is
            // empty.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) =
                handleInputState(if (s.isNotEmpty()) "enter" else "cancel")
        })
        binding.actionIcon.setOnClickListener { showIllustrativeToast() }
        // The camera and picture icons reuse the action icon's illustrative toast.
        binding.camIcon.setOnClickListener { binding.actionIcon.performClick() }
        binding.picIcon.setOnClickListener { binding.actionIcon.performClick() }
    }

    private fun startCall() {
        val fakeVideo = buildFakeCall()
        // Reads the stored list, appends the new entry and writes the whole list back under the
        // same key.
        AppPreferences.apply {
            val list = getList<FakeVideoItem>("LIST_FAKE_VIDEO").apply { add(fakeVideo) }
            putList("LIST_FAKE_VIDEO", list)
        }
        AppUtils.putBooleanPref(this, "CALLING_CALLING", true)
        startFakeVideoService()
    }

    /**
     * The icons are swapped only on the visibility change, so repeated keystrokes don't redo it;
     * "cancel" also clears inputActive and hides the keyboard.
     */
    private fun handleInputState(state: String) {
        if (state == "enter") {
            if (binding.rightLayout.isVisible) {
                binding.rightLayout.visibility = View.GONE
                binding.micIcon.setImageResource(R.drawable.ic_right)
                binding.likeIcon.setImageResource(R.drawable.ic_btm_mess_send)
            }
            inputActive = true
        } else if (state == "cancel") {
            if (!binding.rightLayout.isVisible) {
                binding.rightLayout.visibility = View.VISIBLE
                binding.micIcon.setImageResource(R.drawable.ic_btm_mess_mic)
                if (binding.messageInput.text.toString() == "") {
                    binding.likeIcon.setImageResource(R.drawable.ic_btm_mess_like)
                }
            }
            inputActive = false
            AppUtils.hideKeyboard(this)
        }
    }

    private fun toggleSendPanel(mode: String) {
        when (mode) {
            "hide" -> {
                AppUtils.setGone(binding.typeSendView)
                AppUtils.setGone(binding.typeSendCard)
                AppUtils.hideKeyboard(this)
            }
            "show" -> {
                AppUtils.setVisible(binding.typeSendView)
                AppUtils.setVisible(binding.typeSendCard)
            }
        }
    }

    private fun handleLike() {
        if (inputActive) {
            // Opens the panel when it is hidden and closes it when it is shown.
            toggleSendPanel(if (binding.typeSendCard.isVisible) "hide" else "show")

            // The listeners are set again on every tap and replace the earlier ones; both post the
            // current input text without clearing the field.
            binding.sendLayout.setOnClickListener {
                addMessage("send", binding.messageInput.text.toString())
                toggleSendPanel("hide")
            }

            binding.receiveLayout.setOnClickListener {
                addMessage("receive", binding.messageInput.text.toString())
                toggleSendPanel("hide")
            }
        } else {
            // With an empty input the like icon only shows a toast.
            showToast(this, "Like", Gravity.CENTER)
        }
    }

    private fun getFamousAdapterInstance() = famousAdapterLazy.value

    private fun setupCallbacks() {
        getFamousAdapterInstance().setCallback(
            object: PendingStringIntListener {
                override fun onEvent(str: String, index: Int) {
                    // Every pair whose question equals the tapped text adds a received bubble, so
                    // duplicate questions give several answers.
                    addMessage("send", str)
                    for (conversation in sampleMessages) {
                        if (conversation.question == str) addMessage("receive", conversation.answer)
                    }
                    // For example, with five pairs left a tap at index 2 leaves four, and the grid
                    // then scrolls to position 2.
                    sampleMessages.removeAt(index)
                    getFamousAdapterInstance().setData(sampleMessages)
                    // A fresh layout manager and reattached adapter make the grid rebuild from the
                    // shortened list.
                    binding.sampleList.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
                    binding.sampleList.scrollToPosition(index)
                    binding.sampleList.adapter = getFamousAdapterInstance()
                }
            })
    }

    /**
     * Each branch makes the same call, so the name does not change the content.
     */
    private fun sampleMessagesFor(name: String): List<SampleMessage> = when (name) {
        "Santa clause 1" -> PrankContent.buildConversations(this)
        "Santa clause 2" -> PrankContent.buildConversations(this)
        "Santa clause 3" -> PrankContent.buildConversations(this)
        "Santa clause 4" -> PrankContent.buildConversations(this)
        "Santa clause 5" -> PrankContent.buildConversations(this)
        "Santa clause 6" -> PrankContent.buildConversations(this)
        else -> PrankContent.buildConversations(this)
    }

    private fun loadSelectedPerson() {
        // When several samples share the name, the last match wins.
        for (person in PrankContent.buildCallSamples(this)) {
            if (person.name == conversation?.name) randomPersonFamous = person
        }
    }

    /**
     * "send" goes through appendMessage; any other value posts a received bubble.
     */
    private fun addMessage(toWho: String, str: String) {
        if (toWho == "send") {
            val message = ChatMessage().apply {
                conversation?.let { avatar = it.avatar }
                text = str
                type = "TYPE_MESSAGE_TEXT"
                direction = 0
            }
            appendMessage(message)
        } else {
            val message = ChatMessage().apply {
                conversation?.let { avatar = it.avatar }
                type = "TYPE_MESSAGE_TEXT"
                direction = 1
                // The received bubble starts with empty text; the delayed block fills it in.
                text = ""
            }
            lstMessage.add(message)
            conversationAdapter.setMessages(lstMessage)
            // Captured at insertion time, e.g. 3 messages after the add gives 2, so the delayed
            // update targets that bubble even if more are added within two seconds.
            val pos = lstMessage.size - 1
            (binding.messageList.findViewHolderForAdapterPosition(pos) as? ChatBubbleAdapter.ReceivedBubbleHolder)?.hideText()
            // The received bubble starts empty and gets its text after a short delay
            handler.postDelayed({
                message.text = str
                (binding.messageList.findViewHolderForAdapterPosition(pos) as? ChatBubbleAdapter.ReceivedBubbleHolder)?.showText()
                conversationAdapter.notifyItemChanged(pos)
                // Scrolls to the current end, which may lie beyond this bubble.
                binding.messageList.scrollToPosition(lstMessage.size - 1)
            }, 2000)

        }
    }

    private fun appendMessage(message: ChatMessage) {
        if (lstMessage.isNotEmpty()) {
            // Clears the flag on the previous last entry before the new message is added.
            lstMessage.last().isLast = false
        }
        lstMessage.add(message)
        conversationAdapter.setMessages(lstMessage)
        binding.messageList.scrollToPosition(lstMessage.size - 1)
    }

    private fun startFakeVideoService() {
        // Starts the service only when it reports it isn't running; from Android Q on it is
        // started as a foreground service.
        if (!NTDServiceFakeVideoAfter30sService.getRunning()) {
            val intent = Intent(this, NTDServiceFakeVideoAfter30sService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) startForegroundService(intent)
            else startService(intent)
        }
    }

    private fun buildFakeCall() = FakeVideoItem().apply {
        type = 0
        // Scheduled one second after the current time.
        time = System.currentTimeMillis() + 1000
        name = randomPersonFamous.name
        avatar = randomPersonFamous.avatar
        video = randomPersonFamous.video
    }
}
