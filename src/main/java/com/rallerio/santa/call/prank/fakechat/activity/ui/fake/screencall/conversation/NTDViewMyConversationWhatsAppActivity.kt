/*
 * Runs a fake chat screen in a WhatsApp-like style where the user writes both sides of a
 * conversation and can then schedule a fake video call. It loads a stored conversation, fills the
 * message list, and offers tappable sample questions whose matching answers are added as received
 * messages. Typed text, a picked image or a chosen voice length is held in the pictureUri,
 * selectedDuration and edit-text state until addMessage turns it into one ChatMessage and clears
 * it. The call button may show an interstitial first, then saves a call entry to preferences and
 * starts the fake-call service. onCreate must run its setup steps in order, because later steps
 * read the conversation and famousPerson set by earlier ones.
 */
package com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.callback.ChatCallback
import com.nlbn.ads.util.AdConfigProvider
import com.nlbn.ads.util.AdConsentChecker
import com.nlbn.ads.util.AdTracker
import com.santa.clause.christmas.videocall.prankcall.R
import com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation.NTDViewMyConversationAutoActivity.SampleMessage
import com.rallerio.santa.call.prank.fakechat.service.NTDServiceFakeVideoAfter30sService
import app.ads.BitmapLoader
import app.ads.BooleanListener
import app.ads.InterstitialAdManager
import app.ads.LocaleWrapper
import app.content.PrankContent
import app.content.RemoteFlags
import databinding.ChatBinding
import app.binding.DialogSeekbarBinding
import db.ChatMessage
import db.Conversation
import video.FakeVideoItem
import listener.SeekbarListener
import model.FamousPerson
import prefs.AppPreferences
import app.util.AppUtils
import app.adapter.ChatAdapter3
import app.adapter.SampleMessageAdapter
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import app.util.takePersistableUriAccess
import app.util.createOpenDocumentIntent

class NTDViewMyConversationWhatsAppActivity : MyConversationWhatsAppActivityBase(), BooleanListener {

    private lateinit var binding: ChatBinding
    lateinit var conversationAdapter: ChatAdapter3
    private var conversation: Conversation? = null
    private lateinit var famousPerson: FamousPerson
    private var messages: ArrayList<ChatMessage> = ArrayList()
    /**
     * An empty string means no picture is waiting to be sent; addMessage consumes it and resets
     * it.
     */
    private var pictureUri: String = ""
    /**
     * -1 means the next message is not a voice message; a value in seconds is set only by the
     * duration dialog.
     */
    private var selectedDuration: Int = -1
    /**
     * True while the send button is in "enter" mode, meaning text or a picture is pending; the
     * send button reads it to choose between the send/receive panel and the duration dialog.
     */
    private var inputActive: Boolean = false


    /**
     * Handles the image picker result: it stores the uri string and decodes the bitmap on a
     * background thread, then shows the preview on the main looper.
     */
    private val pickImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            result.data?.let { intent ->
                intent.data?.let { uri ->
                    takePersistableUriAccess(this, uri, intent.flags)
                    // The uri is stored before decoding, so it stays set even when the bitmap
                    // cannot be loaded.
                    pictureUri = uri.toString()
                    Thread {
                        val bitmap: Bitmap? = BitmapLoader.loadBitmap(this@NTDViewMyConversationWhatsAppActivity, uri)
                        bitmap?.let {
                            Handler(Looper.getMainLooper()).post {
                                setInputState("enter")
                                setPictureVisibility("show")
                                // Scales to a width of 480 and keeps the aspect ratio with integer
                                // math, e.g. 1000x2000 becomes 480 x (480*2000/1000) = 480x960.
                                val scaledBitmap = Bitmap.createScaledBitmap(it, 480, 480 * it.height / it.width, false)
                                binding.ivPicture.setImageBitmap(scaledBitmap)
                            }
                        }
                    }.start()
                } ?: run {
                    Log.d("PhotoPicker", "No media selected")
                }
            }
        }
    }


    //setup listener to handle send by text message
    private val adapter by lazy { SampleMessageAdapter() }
    /**
     * Sample questions still on offer; each tapped entry is removed so it is shown only once.
     */
    private var autoReplies: MutableList<SampleMessage> = ArrayList()
    private fun setupMessageListener() {
        // A tapped sample is added as a sent message, and then every auto-reply whose question
        // equals the text adds its answer as received, so duplicate questions each add one answer.
        adapter.setCallback {text, position ->
            addMessage("send", text)
            for (autoReply in autoReplies) {
                if (autoReply.question == text) {
                    addMessage("receive", autoReply.answer)
                }
            }
            autoReplies.removeAt(position)
            adapter.setData(autoReplies)
            // Sets the layout manager and adapter again after the data change, then scrolls to the
            // removed item's index so the grid stays near where the user tapped.
            binding.rvSample.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
            binding.rvSample.scrollToPosition(position)
            binding.rvSample.adapter = adapter
        }
    }

    private fun setupConversationList() {
        // Uses famousPerson, so resolveFamousPerson must have run first.
        autoReplies = loadAutoReplies(famousPerson.name).toMutableList()
        adapter.setData(autoReplies)
        binding.rvSample.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        binding.rvSample.adapter = adapter
        setupMessageListener()
    }

    /**
     * Reports keyboard show/hide changes by comparing the window's visible height with the root
     * view height on every global layout pass.
     */
    private fun addKeyboardListener(listener: BooleanListener) {
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            private val baseKeyboardDp: Int = 100
            // 100 + 48 = 148 dp; a hidden strip at least this tall counts as an open keyboard.
            private val SOFT_KEYBOARD_HEIGHT_DP_THRESHOLD = baseKeyboardDp + 48
            private var isKeyboardShown: Boolean = false

            private val visibleDisplayFrame: Rect = Rect()
            override fun onGlobalLayout() {
                val heightDiff: Int =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SOFT_KEYBOARD_HEIGHT_DP_THRESHOLD.toFloat(), binding.getRoot().resources.displayMetrics).toInt()
                // Compare current keyboard state with last known keyboard state
                binding.getRoot().getWindowVisibleDisplayFrame(visibleDisplayFrame)
                // Height hidden by the keyboard, e.g. density 2.0 gives a threshold of 296 px, and
                // a 2000 px root with a 1400 px visible frame gives 600 px, so the keyboard counts
                // as shown.
                val heightDifference: Int = binding.getRoot().rootView.height - (visibleDisplayFrame.bottom - visibleDisplayFrame.top)
                val isKeyboardCurrentlyShown: Boolean = heightDifference >= heightDiff
                // Only changes reach the listener, so repeated layout passes with the same state
                // are ignored.
                if (isKeyboardCurrentlyShown == isKeyboardShown) {
                    Log.i("Keyboard state", "Ignoring global layout change...")
                    return
                }
                isKeyboardShown = isKeyboardCurrentlyShown
                listener.onResult(isKeyboardCurrentlyShown)
            }
        })
    }

    private fun setupClickListeners() {
        binding.ivBack.setOnClickListener { onBackPressed() }
        binding.ivCamera.setOnClickListener {
            // Any exception from launching the picker is swallowed, so the tap then just does
            // nothing.
            try { pickImageLauncher.launch(createOpenDocumentIntent(arrayOf("image/*"), false)) } catch (_: Exception) {}
            // Turns off the resume ad for this activity while the picker is open; onResume turns
            // it back on unless a fake call is pending.
            AdTracker.getInstance().disableResumeAd(NTDViewMyConversationWhatsAppActivity::class.java)
        }
        binding.ivDelPicPre.setOnClickListener {
            setPictureVisibility("hide")
            pictureUri = ""
            // Input mode returns to the microphone state only when no text remains, since removing
            // the picture alone leaves typed text to send.
            if (binding.edtMessage.text.toString() == "") {
                setInputState("cancel")
            }
        }
        binding.ivSend.setOnClickListener {
            // In enter mode the send button toggles the panel that asks whether the pending
            // message is sent or received; otherwise it opens the voice-duration dialog.
            if (inputActive) {
                val isVisible = binding.cvTypeSend.visibility == View.VISIBLE
                if (isVisible) {
                    setSendVisibility("hide")
                } else {
                    setSendVisibility("show")
                }
                binding.btnSend.setOnClickListener { view ->
                    addMessage("send", binding.edtMessage.text.toString())
                    setSendVisibility("hide")
                }
                binding.btnReceive.setOnClickListener { view ->
                    addMessage("receive", binding.edtMessage.text.toString())
                    setSendVisibility("hide")
                }
            } else {
                if (inputActive) {
                    setInputState("cancel");
                } else {
                    showDurationDialog();
                }
            }

        }
        binding.vTypeSend.setOnClickListener {
            setSendVisibility("hide")
        }
        binding.ivCall.setOnClickListener {
            // The ad is shown first only when every readiness condition holds; startFakeCall runs
            // after it or straight away.
            if (isAdReady()) {
                InterstitialAdManager.showCallMessAdThenNext(this) {
                    startFakeCall()
                }
            } else {
                startFakeCall()
            }
        }
        // Each edit switches input mode: non-empty text gives "enter", and empty text gives
        // "cancel", which also hides the keyboard. Clearing the field in addMessage triggers this
        // too.
        binding.edtMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                val str = if (charSequence.toString() != "") "enter" else "cancel"
                setInputState(str)
            }
            override fun afterTextChanged(editable: Editable?) {}
        })
    }

    /**
     * True only if the remote flag allows it, consent permits ads, the network is up, ads are
     * enabled, the required interval since the last interstitial has passed, and a call-message ad
     * is already loaded.
     */
    private fun isAdReady(): Boolean = RemoteFlags.getLoadInterCallMess() &&
            AdConsentChecker.getInstance(this).canRequestAds() &&
            AppUtils.isNetworkAvailable(this) &&
            AdConfigProvider.getInstance().isAdsEnabled() &&
            AppUtils.isInterSpaceElapsed( this) &&
            InterstitialAdManager.getCallMessAd() != null

    //show dialog to choose duration voice message
    private fun showDurationDialog() {
        // Formats in UTC so a length in milliseconds reads as minutes:seconds with no time-zone
        // offset, e.g. 75 s gives 75000 ms and "01:15".
        val sdf = SimpleDateFormat("mm:ss", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val dialogBinding: DialogSeekbarBinding = DialogSeekbarBinding.inflate(LayoutInflater.from(this), null, false)
        // Voice length ranges from 0 to 90 seconds and starts at 15, matching the initial label
        // set below.
        dialogBinding.seekbar.setMax(90)
        dialogBinding.seekbar.setProgress(15)
        dialogBinding.seekbar.setOnSeekbarResult(object : SeekbarListener {
            override fun onStartTracking(view: View, i: Int) {}

            override fun onProgressChanged(view: View, i: Int) {
                dialogBinding.tvTime.setText(sdf.format(i * 1000L))
            }

            override fun onStopTracking(view: View) {}
        })
        dialogBinding.tvTime.setText(sdf.format(15000L))
        val dialog: AlertDialog = AlertDialog.Builder(this, R.style.SheetDialog).create()
        dialog.setView(dialogBinding.getRoot())
        dialog.setCancelable(true)
        dialog.show()
        // Dialog size comes from the screen width, e.g. on 1080 px it is (1080/100*91.11) = 983 px
        // wide and (1080/100*68.66) = 741 px high.
        dialogBinding.getRoot().getLayoutParams().width = (resources.displayMetrics.widthPixels / 100.0f * 91.11f).toInt()
        dialogBinding.getRoot().getLayoutParams().height = (resources.displayMetrics.widthPixels / 100.0f * 68.66f).toInt()
        dialogBinding.btnSend.setOnClickListener({ v ->
            selectedDuration = dialogBinding.seekbar.getProgress()
            dialog.cancel()
            addMessage("send", binding.edtMessage.text.toString())
        })
        dialogBinding.btnReceive.setOnClickListener({ v ->
            selectedDuration = dialogBinding.seekbar.getProgress()
            dialog.cancel()
            addMessage("receive", binding.edtMessage.text.toString())
        })
        dialogBinding.btnCancel.setOnClickListener({ v ->  dialog.cancel() })
    }



    private fun startFakeCall() {
        val callInfo: FakeVideoItem = buildCallInfo()
        // Appends this call to the stored list rather than replacing it, so earlier scheduled
        // calls are kept.
        val videos: MutableList<FakeVideoItem> = AppPreferences.getList("LIST_FAKE_VIDEO")
        videos.add(callInfo)
        AppPreferences.putList("LIST_FAKE_VIDEO", videos)

        // This flag makes onResume keep the resume ad off while a fake call is pending.
        AppUtils.putBooleanPref(this, "CALLING_CALLING", true)
        startFakeCallService()
    }

    private fun startFakeCallService() {
        // The service is not started a second time while it reports itself as running.
        if (!NTDServiceFakeVideoAfter30sService.getRunning()) {
            val service1 = Intent(this, NTDServiceFakeVideoAfter30sService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForegroundService(service1)
            } else {
                startService(service1)
            }
        }
    }

    /**
     * Builds one message from the pending state. A chosen duration takes precedence over text and
     * picture, and after appending, the edit text, picture and duration are all cleared.
     */
    private fun addMessage(from: String, content: String) {
        val chatMessage = ChatMessage().apply {
            // Each message copies the conversation avatar when a conversation was loaded.
            conversation?.let { avatar = it.avatar }
            if (selectedDuration != -1) {
                duration = selectedDuration
            } else {
                if (pictureUri != "") {
                    imageUri = pictureUri
                    setPictureVisibility("hide")
                }
                text = content
            }
            // A duration other than -1 makes a voice message; otherwise text and image decide,
            // e.g. both non-empty give TYPE_MESSAGE_TEXT_IMAGE, and neither gives an empty type.
            type = if (duration != -1) "TYPE_MESSAGE_VOICE" else if (text != "" && imageUri != "") "TYPE_MESSAGE_TEXT_IMAGE" else
                if (text != "") "TYPE_MESSAGE_TEXT" else if (imageUri != "") "TYPE_MESSAGE_IMAGE" else ""
            // 0 marks a sent message and 1 a received one; any value of from other than "send"
            // counts as received.
            direction = if (from != "send") 1 else 0
        }
        appendMessage(chatMessage)
        binding.edtMessage.setText("")
        pictureUri = ""
        selectedDuration = -1
    }

    /**
     * Unknown status strings are ignored; only "enter" and "cancel" change the state.
     */
    private fun setInputState(status: String) {
        when (status) {
            "enter" -> {
                AppUtils.setGone(binding.ivCamera)
                AppUtils.setGone(binding.ivBur)
                binding.ivSend.setImageResource(R.drawable.ic_enter_whats_app)
                inputActive = true
            }
            "cancel" -> {
                AppUtils.setVisible(binding.ivCamera)
                AppUtils.setVisible(binding.ivBur)
                // The microphone icon comes back only when the field is empty; otherwise the enter
                // icon stays.
                if (binding.edtMessage.text.toString() == "") {
                    binding.ivSend.setImageResource(R.drawable.ic_micro_whats_app)
                }
                inputActive = false
                AppUtils.hideKeyboard(this)
            }
        }
    }

    private fun setPictureVisibility(status: String) {
        when (status) {
            "show" -> {
                AppUtils.setVisible(binding.cvPicture)
                AppUtils.setVisible(binding.ivDelPicPre)
            }
            "hide" -> {
                AppUtils.setGone(binding.cvPicture)
                AppUtils.setGone(binding.ivDelPicPre)
            }
        }
    }

    private fun setSendVisibility(status: String) {
        when (status) {
            "hide" -> {
                AppUtils.setGone(binding.vTypeSend)
                AppUtils.setGone(binding.cvTypeSend)
                AppUtils.hideKeyboard(this)
            }
            "show" -> {
                AppUtils.setVisible(binding.vTypeSend)
                AppUtils.setVisible(binding.cvTypeSend)
            }
        }
    }

    /**
     * Clears the isLast flag on the previous tail before adding, then hands the whole list to the
     * adapter and scrolls to the new last item.
     */
    private fun appendMessage(chatMessage: ChatMessage) {
        messages.let {
            if (it.isNotEmpty()) {
                it[it.size - 1].isLast = false
            }
            it.add(chatMessage)
        }
        conversationAdapter.setMessages(messages)
        binding.rvMessage.scrollToPosition(messages.size - 1)
    }

    private fun buildCallInfo(): FakeVideoItem = FakeVideoItem().apply {
        type = 0
        // The call time is set one second from now.
        time = System.currentTimeMillis() + 1000
        name = famousPerson.name
        avatar = famousPerson.avatar
        video = famousPerson.video
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupStatusBar()
        // May be null; setupConversation and addMessage both skip conversation data in that case.
        conversation = AppPreferences.getObject<Conversation>("FAKE_CONVERSATION")
        messages = ArrayList()
        setupConversation()
        setupClickListeners()
        // The activity is its own keyboard listener, and onResult ignores the value.
        addKeyboardListener(this)
        // resolveFamousPerson matches on this name. setupConversation has already shown the stored
        // name in the title, so the title is unaffected.
        conversation?.name = "Santa clause 1"
        resolveFamousPerson()
        // Must follow resolveFamousPerson, because it reads famousPerson.name.
        setupConversationList()
     }

    override fun onResume() {
        super.onResume()
        AdTracker.getInstance().enableResumeAd(NTDViewMyConversationWhatsAppActivity::class.java)
        if (AppUtils.getBooleanPref(this, "CALLING_CALLING", false)) {
            AdTracker.getInstance().disableResumeAd(NTDViewMyConversationWhatsAppActivity::class.java)
        }
        // Preloads the call-message interstitial under the same conditions as isAdReady, except
        // the interval check, and only when none is loaded yet.
        if (RemoteFlags.getLoadInterCallMess() &&
            AdConsentChecker.getInstance(this).canRequestAds() &&
            AppUtils.isNetworkAvailable(this) &&
            AdConfigProvider.getInstance().isAdsEnabled() &&
            InterstitialAdManager.getCallMessAd() == null
        ) {
            InterstitialAdManager.loadCallMessAd(this)
        }
    }

    override fun onResult(visible: Boolean) {}

    private fun setupStatusBar() {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = resources.getColor(R.color.color_008069)
    }

    private fun setupConversation() {
        // The avatar is decoded off the main thread and scaled to width 480 like the picked image;
        // the name label is set at once.
        conversation?.let {
            Thread {
                val bitmap = BitmapLoader.loadBitmap(this@NTDViewMyConversationWhatsAppActivity, Uri.parse(conversation?.avatar))
                bitmap?.let { bmp ->
                    Handler(Looper.getMainLooper()).post {
                        val scaledBitmap = Bitmap.createScaledBitmap(bmp, 480, 480 * bmp.height / bmp.width, false)
                        binding.ivAvatar.setImageBitmap(scaledBitmap)
                    }
                }
            }.start()
            binding.tvName.text = it.name
        }

        // The adapter receives an empty callback object and the activity's own messages list,
        // which appendMessage later extends.
        conversationAdapter.setup(this, object : ChatCallback {
        })
        conversationAdapter.setMessages(messages)
        binding.rvMessage.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvMessage.adapter = conversationAdapter
    }

    private fun resolveFamousPerson() {
        // If several samples share the conversation name, the last match wins.
        for (person in PrankContent.buildCallSamples(this@NTDViewMyConversationWhatsAppActivity)) {
            if (person.name == conversation?.name) {
                famousPerson = person
            }
        }
    }


    private fun loadAutoReplies(name: String): List<SampleMessage> {
        // Every branch returns the same buildConversations result, so the name does not change the
        // list.
        when (name) {
            "Santa clause 1" -> {
                return PrankContent.buildConversations(this@NTDViewMyConversationWhatsAppActivity)
            }
            "Santa clause 2" -> {
                return PrankContent.buildConversations(this@NTDViewMyConversationWhatsAppActivity)
            }
            "Santa clause 3" -> {
                return PrankContent.buildConversations(this@NTDViewMyConversationWhatsAppActivity)
            }
            "Santa clause 4" -> {
                return PrankContent.buildConversations(this@NTDViewMyConversationWhatsAppActivity)
            }
            "Santa clause 5" -> {
                return PrankContent.buildConversations(this@NTDViewMyConversationWhatsAppActivity)
            }
            "Santa clause 6" -> {
                return PrankContent.buildConversations(this@NTDViewMyConversationWhatsAppActivity)
            }
            else -> {
                return PrankContent.buildConversations(this@NTDViewMyConversationWhatsAppActivity)
            }
        }
    }

    override fun attachBaseContext(base: Context) {
        // Passes a context wrapped by LocaleWrapper to super, so the activity is built on the
        // wrapped context.
        super.attachBaseContext(LocaleWrapper.wrapContext(base))
    }
}
