/*
 * Builds a fake chat screen where the user composes messages and marks each one as sent or
 * received. It loads a saved Conversation from preferences, shows its avatar and name, and appends
 * each composed text, picture or voice-length message to a RecyclerView. Tapped sample questions
 * post canned question and answer pairs. The pending picture URI, the chosen voice duration and
 * the input-active flag are set by the picker, the dialog and the text watcher, and sendMessage
 * consumes and then resets them. The call buttons add a FakeVideoItem to a stored list and start a
 * service, sometimes after an interstitial ad. In onCreate the conversation must be loaded before
 * setupConversation, and matchFamousPerson must set randomPersonFamous before setupFamousList
 * reads it.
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
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.santa.clause.christmas.videocall.prankcall.R
import com.nlbn.ads.util.AdConfigProvider
import com.nlbn.ads.util.AdConsentChecker
import com.nlbn.ads.util.AdTracker
import com.rallerio.santa.call.prank.fakechat.service.NTDServiceFakeVideoAfter30sService
import app.callback.ChatCallback
import listener.SeekbarListener
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import app.binding.ActivityConversationBinding
import app.binding.DialogSeekbarBinding
import app.adapter.ChatAdapter2
import app.adapter.SampleMessageAdapter
import app.ads.BitmapLoader
import app.ads.BooleanListener
import app.ads.InterstitialAdManager
import app.ads.LocaleWrapper
import app.ads.PendingStringIntListener
import app.content.PrankContent
import app.content.RemoteFlags
import app.util.AppUtils
import db.ChatMessage
import db.Conversation
import video.FakeVideoItem
import model.FamousPerson
import prefs.AppPreferences
import app.util.takePersistableUriAccess
import app.util.createOpenDocumentIntent

class NTDViewMyConversationSkypeActivity: MyConversationSkypeActivityBase(), BooleanListener {
    private lateinit var binding: ActivityConversationBinding

    /**
     * Backing list shared with the adapter; appendMessage mutates it and hands it back to the
     * adapter after each new message.
     */
    private lateinit var messages: MutableList<ChatMessage>
    lateinit var conversationAdapter: ChatAdapter2
    private lateinit var randomPersonFamous: FamousPerson
    private var pictureUri = ""
    private var conversation: Conversation? = null
    private var inputActive = false
    /**
     * Voice length in seconds picked in the duration dialog; -1 means no voice message is pending,
     * and sendMessage puts it back to -1.
     */
    private var selectedDuration = -1

    private val sampleAdapter by lazy { SampleMessageAdapter() }
    private var sampleMessages: MutableList<NTDViewMyConversationAutoActivity.SampleMessage> = mutableListOf()

    /**
     * Handles the document picker result: it keeps a persistable grant so the URI stays readable
     * later, then checks off the main thread that the image decodes before it touches any views.
     */
    private val pickImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            result.data?.let { intent ->
                val uri = intent.data
                if (uri != null) {
                    takePersistableUriAccess(this, uri, intent.flags)
                    pictureUri = uri.toString()
                    // The first decode only confirms the image is readable; the view updates are
                    // posted back to the main looper, where the bitmap is decoded again for the
                    // preview.
                    Thread {
                        if (BitmapLoader.loadBitmap(this, uri) != null) {
                            Handler(Looper.getMainLooper()).post {
                                updateInputState("enter")
                                togglePictureView("show")
                                BitmapLoader.loadBitmap(this, Uri.parse(pictureUri))?.let { bm ->
                                    val (w, h) = measureImageSize(bm)
                                    binding.ivPicturePreview.layoutParams.width = w
                                    binding.ivPicturePreview.layoutParams.height = h
                                    binding.ivPicturePreview.setImageBitmap(bm)
                                }
                            }
                        }
                    }.start()
                } else {
                    Log.d("PhotoPicker", "No media selected")
                }
            }
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleWrapper.wrapContext(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConversationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        observeKeyboard(this)
        setupWindow()
        conversation = AppPreferences.getObject<Conversation>("FAKE_CONVERSATION")
        messages = ArrayList()
        setupConversation()
        bindClickListeners()

        // Runs after setupConversation has already shown the stored name, so the header keeps the
        // stored name while the famous-person lookup below matches against this fixed name.
        conversation?.name = "Santa clause 1"
        matchFamousPerson()
        setupFamousList()

    }

    private fun setupWindow() {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = resources.getColor(R.color.white)
    }

    /**
     * Reports keyboard visibility to the listener only when the state flips, judged from how much
     * of the root view the visible window frame leaves uncovered.
     */
    private fun observeKeyboard(g: BooleanListener) {
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            private var keyboardVisible = false
            private val topOffset = 100
            private val thresholdDp = topOffset + 48
            private val visibleFrame = Rect()

            override fun onGlobalLayout() {
                // The threshold is 148 dp; at a density of 2.0 that is 296 px, so a 2000 px root
                // with a 1400 px visible frame hides 600 px and counts as the keyboard being
                // shown.
                val thresholdPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, thresholdDp.toFloat(), binding.root.resources.displayMetrics).toInt()
                binding.root.getWindowVisibleDisplayFrame(visibleFrame)
                // The keyboard counts as shown once the hidden part of the root view reaches the threshold
                val detected = binding.root.rootView.height - (visibleFrame.bottom - visibleFrame.top) >= thresholdPx
                if (detected == keyboardVisible) { Log.i("Keyboard state", "Ignoring global layout change..."); return }
                keyboardVisible = detected
                g.onResult(detected)
            }
        })
    }

    private fun setupConversation() {
        conversation?.let { conv ->
            Thread {
                // Avatar decoding runs on a worker thread, and a null bitmap ends the thread
                // quietly, leaving the default avatar in place.
                val bmp = BitmapLoader.loadBitmap(this, Uri.parse(conv.avatar)) ?: return@Thread
                Handler(Looper.getMainLooper()).post {
                    // Scales to a fixed width of 480 while keeping the aspect ratio, e.g.
                    // 1000x1500 becomes 480x720 through integer math.
                    val scaled = Bitmap.createScaledBitmap(bmp, 480, 480 * bmp.height / bmp.width, false)
                    binding.ivAvatar.setImageBitmap(scaled)
                }
            }.start()
            binding.tvName.text = conv.name
        }

        conversationAdapter.setup(this, object : ChatCallback {
        })
        conversationAdapter.setMessages(messages)

        binding.rvConversation.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvConversation.adapter = conversationAdapter
    }

    private fun setupSampleCallback() {
        sampleAdapter.setCallback(object : PendingStringIntListener {
            // Posts the tapped question as sent, then posts every sample answer whose question
            // matches it exactly as received, so duplicate questions produce several answers.
            override fun onEvent(message: String, i: Int) {
                sendMessage("send", message)
                for (sampleMessage in sampleMessages) {
                    if (sampleMessage.question == message) {
                        sendMessage("receive", sampleMessage.answer)
                    }
                }
                // Removes the tapped chip by the position the adapter reported, then rebinds with
                // a fresh three-column grid and scrolls back to that position.
                sampleMessages.removeAt(i)
                sampleAdapter.setData(sampleMessages)
                binding.rvSampleMessages.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
                binding.rvSampleMessages.scrollToPosition(i)
                binding.rvSampleMessages.adapter = sampleAdapter
            }
        })
    }

    private fun setupFamousList() {
        // randomPersonFamous is lateinit, so this relies on matchFamousPerson having set it first.
        sampleMessages = sampleMessagesFor(randomPersonFamous.name).toMutableList()
        sampleAdapter.setData(sampleMessages)
        binding.rvSampleMessages.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        binding.rvSampleMessages.adapter = sampleAdapter
        setupSampleCallback()
    }

    /**
     * An interstitial is shown only when all six checks pass, the last being that a call-message
     * ad is already loaded.
     */
    private val canShowInterstitial: Boolean
        get() = RemoteFlags.getLoadInterCallMess() &&
                AdConsentChecker.getInstance(this).canRequestAds() &&
                AppUtils.isNetworkAvailable(this) &&
                AdConfigProvider.getInstance().isAdsEnabled() &&
                AppUtils.isInterSpaceElapsed(this) &&
                InterstitialAdManager.getCallMessAd() != null

    private fun showDurationDialog() {
        // Formatting in UTC makes a plain millisecond count print as minutes and seconds with no
        // zone offset, e.g. 75 seconds gives 75000 ms and then "01:15".
        val dateFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val dialogBinding = DialogSeekbarBinding.inflate(LayoutInflater.from(this), null, false)
        // The slider covers 0 to 90 seconds and starts at 15, which matches the initial label set
        // below.
        dialogBinding.seekbar.apply { max = 90; progress = 15; setOnSeekbarResult(object : SeekbarListener {
            override fun onProgressChanged(v: View, i: Int) { dialogBinding.tvTime.text = dateFormat.format(i * 1000L) }
            override fun onStartTracking(v: View, i: Int) {}
            override fun onStopTracking(v: View) {}
        }) }
        dialogBinding.tvTime.text = dateFormat.format(15000L)
        val dialog = AlertDialog.Builder(this, com.santa.clause.christmas.videocall.prankcall.R.style.SheetDialog).create()
        dialog.setView(dialogBinding.root)
        dialog.setCancelable(true)
        dialog.show()
        // Sizes the dialog as a share of screen width, one unit being a hundredth of it; on a 1080
        // px screen this gives 983 by 741 px.
        val density = resources.displayMetrics.widthPixels / 100f
        dialogBinding.root.layoutParams.width = (91.11f * density).toInt()
        dialogBinding.root.layoutParams.height = (68.66f * density).toInt()
        dialogBinding.btnSend.setOnClickListener {
            // The duration must be stored before sendMessage runs, because a set duration makes it
            // build a voice message and skip the typed text.
            selectedDuration = dialogBinding.seekbar.progress
            dialog.cancel()
            sendMessage("send", binding.edtMessage.text.toString())
        }
        dialogBinding.btnReceive.setOnClickListener {
            selectedDuration = dialogBinding.seekbar.progress
            dialog.cancel()
            sendMessage("receive", binding.edtMessage.text.toString())
        }
        dialogBinding.btnCancel.setOnClickListener { dialog.cancel() }
    }

    private fun startFakeVideoService() {
        // The running check avoids starting a second copy; from Android 10 the service is started
        // as a foreground service.
        if (!NTDServiceFakeVideoAfter30sService.getRunning()) {
            val intent = Intent(this, NTDServiceFakeVideoAfter30sService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) startForegroundService(intent) else startService(intent)
        }
    }

    /**
     * The first argument chooses the direction: "send" gives 0 and any other value gives 1; the
     * second is the text body.
     */
    private fun sendMessage(s: String, s1: String) {
        val message = ChatMessage()
        conversation?.let { message.avatar = it.avatar }
        if (selectedDuration != -1) { message.duration = selectedDuration }
        else {
            // An attached picture travels with the text, and its preview is hidden once it has
            // been taken into the message.
            if (pictureUri != "") { message.imageUri = pictureUri; togglePictureView("hide") }
            message.text = s1
        }
        // The type is picked in this order: voice when a duration is set, then text with image,
        // text only, image only, and an empty type when nothing was given.
        message.type = when {
            message.duration != -1 -> "TYPE_MESSAGE_VOICE"
            message.text != "" && message.imageUri != "" -> "TYPE_MESSAGE_TEXT_IMAGE"
            message.text != "" -> "TYPE_MESSAGE_TEXT"
            message.imageUri != "" -> "TYPE_MESSAGE_IMAGE"
            else -> ""
        }
        message.direction = if (s != "send") 1 else 0
        appendMessage(message)
        // Clears the input and the pending picture and duration, so the next message starts with
        // no attachment.
        binding.edtMessage.setText("")
        pictureUri = ""
        selectedDuration = -1
    }

    /**
     * "enter" swaps the camera controls for the like/send button and sets inputActive, which
     * changes what the voice and like buttons do; "cancel" reverses this and hides the keyboard.
     */
    private fun updateInputState(s: String) {
        when (s) {
            "enter" -> { AppUtils.setVisible(binding.ivLike); AppUtils.setGone(binding.loCamera); inputActive = true }
            "cancel" -> { AppUtils.setGone(binding.ivLike); AppUtils.setVisible(binding.loCamera); inputActive = false; AppUtils.hideKeyboard(this) }
        }
    }

    private fun togglePictureView(s: String) {
        when (s) {
            "show" -> { AppUtils.setVisible(binding.cvPicture); AppUtils.setVisible(binding.ivDelPicPre) }
            "hide" -> { AppUtils.setGone(binding.cvPicture); AppUtils.setGone(binding.ivDelPicPre) }
        }
    }

    private fun toggleSendPanel(s: String) {
        when (s) {
            "hide" -> { AppUtils.setGone(binding.vTypeSend); AppUtils.setGone(binding.cvTypeSend); AppUtils.hideKeyboard(this) }
            "show" -> { AppUtils.setVisible(binding.vTypeSend); AppUtils.setVisible(binding.cvTypeSend) }
        }
    }

    /**
     * Returns the preview size only: landscape images take 55% of screen width and portrait or
     * square ones 34%, with the height keeping the aspect ratio; a 4000x3000 image on a 1080 px
     * screen gives 594x445.
     */
    private fun measureImageSize(bitmap: Bitmap): IntArray {
        val screenW = resources.displayMetrics.widthPixels
        return if (bitmap.width > bitmap.height) {
            val w = screenW * 55f / 100f
            val scaled = Bitmap.createScaledBitmap(bitmap, w.toInt(), (w * bitmap.height / bitmap.width).toInt(), false)
            intArrayOf(scaled.width, scaled.height)
        } else {
            val w = screenW * 34 / 100f
            val scaled = Bitmap.createScaledBitmap(bitmap, w.toInt(), (w * bitmap.height / bitmap.width).toInt(), false)
            intArrayOf(scaled.width, scaled.height)
        }
    }

    /**
     * Adds the call to the stored list, then sets the CALLING_CALLING flag, which onResume reads
     * to keep the resume ad off, and finally starts the service that plays it.
     */
    private fun startFakeCall() {
        val fakeVideoItem = buildFakeVideoItem()
        val list = AppPreferences.getList<FakeVideoItem>("LIST_FAKE_VIDEO")
        list.add(fakeVideoItem)
        AppPreferences.putList("LIST_FAKE_VIDEO", list)
        AppUtils.putBooleanPref(this, "CALLING_CALLING", true)
        startFakeVideoService()
    }

    private fun appendMessage(m: ChatMessage) {
        // Clears the flag on the previous tail so that only the newest message can carry isLast.
        if (messages.isNotEmpty()) messages[messages.lastIndex].isLast = false
        messages.add(m)
        conversationAdapter.setMessages(messages)
        // Scrolls to the new last index so the latest message stays in view.
        binding.rvConversation.scrollToPosition(messages.size - 1)
    }

    private fun buildFakeVideoItem() = FakeVideoItem().apply {
        // Type 0 with a time one second after now.
        type = 0; time = System.currentTimeMillis() + 1000L
        name = randomPersonFamous.name; video = randomPersonFamous.video; avatar = randomPersonFamous.avatar
    }

    private fun bindClickListeners() {
        binding.ivBack.setOnClickListener { onBackPressed() }
        binding.ivGallery.setOnClickListener {
            // Any error from launching the picker is swallowed; the resume ad is turned off either
            // way, so coming back from the picker does not show it.
            try { pickImageLauncher.launch(createOpenDocumentIntent(arrayOf("image/*"), false)) } catch (_: Exception) {}
            AdTracker.getInstance().disableResumeAd(NTDViewMyConversationSkypeActivity::class.java)
        }
        // Removing the picture returns the input to idle only when no text is typed.
        binding.ivDelPicPre.setOnClickListener { togglePictureView("hide"); pictureUri = ""; if (binding.edtMessage.text.toString() == "") updateInputState("cancel") }
        // While input is active this button cancels input instead of opening the duration dialog.
        binding.ivVoice.setOnClickListener { if (inputActive) { updateInputState("cancel") } else { showDurationDialog() } }
        binding.ivLike.setOnClickListener {
            if (inputActive) {
                toggleSendPanel(if (binding.cvTypeSend.visibility == View.VISIBLE) "hide" else "show")
                // The send and receive handlers are reassigned on every tap; each posts the typed
                // text and then closes the panel.
                binding.tvSend.setOnClickListener { sendMessage("send", binding.edtMessage.text.toString()); toggleSendPanel("hide") }
                binding.tvReceive.setOnClickListener { sendMessage("receive", binding.edtMessage.text.toString()); toggleSendPanel("hide") }
            }
        }
        binding.vTypeSend.setOnClickListener { toggleSendPanel("hide") }
        // The call and video call buttons share the same path: ad first when allowed, then the
        // fake call.
        binding.ivCall.setOnClickListener {
            if (canShowInterstitial) InterstitialAdManager.showCallMessAdThenNext(this) { startFakeCall() } else startFakeCall()
        }
        binding.ivVideoCall.setOnClickListener {
            if (canShowInterstitial) InterstitialAdManager.showCallMessAdThenNext(this) { startFakeCall() } else startFakeCall()
        }
        binding.edtMessage.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}
            override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            // Any non-empty text enters input mode, and clearing the field cancels it and hides
            // the keyboard even if a picture is still attached.
            override fun onTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) { updateInputState(if (s.toString() != "") "enter" else "cancel") }
        })
    }

    private fun matchFamousPerson() {
        // If several samples share the name, the last match wins; with no match randomPersonFamous
        // stays unset.
        for (famousPerson in PrankContent.buildCallSamples(this)) {
            if (famousPerson.name == conversation?.name) { randomPersonFamous = famousPerson }
        }
    }

    /**
     * Each branch, the fallback included, returns the same PrankContent conversation set.
     */
    private fun sampleMessagesFor(s: String): List<NTDViewMyConversationAutoActivity.SampleMessage> = when (s) {
        "Santa clause 1" -> PrankContent.buildConversations(this)
        "Santa clause 2" -> PrankContent.buildConversations(this)
        "Santa clause 3" -> PrankContent.buildConversations(this)
        "Santa clause 4" -> PrankContent.buildConversations(this)
        "Santa clause 5" -> PrankContent.buildConversations(this)
        "Santa clause 6" -> PrankContent.buildConversations(this)
        else -> PrankContent.buildConversations(this)
    }

    /**
     * Keyboard visibility changes reported by observeKeyboard arrive here and trigger no action.
     */
    override fun onResult(visible: Boolean) {}

    override fun onResume() {
        super.onResume()
        // The resume ad is turned on first and then off again while the calling flag is set, so
        // the flag decides the final state.
        AdTracker.getInstance().enableResumeAd(NTDViewMyConversationSkypeActivity::class.java)
        if (AppUtils.getBooleanPref(this, "CALLING_CALLING", false)) { AdTracker.getInstance().disableResumeAd(NTDViewMyConversationSkypeActivity::class.java) }
        // Preloads the call-message ad under the same conditions as canShowInterstitial, except
        // the spacing check, and only if none is loaded yet.
        if (RemoteFlags.getLoadInterCallMess() && AdConsentChecker.getInstance(this).canRequestAds() && AppUtils.isNetworkAvailable(this) && AdConfigProvider.getInstance().isAdsEnabled()) {
            if (InterstitialAdManager.getCallMessAd() == null) InterstitialAdManager.loadCallMessAd(this)
        }
    }
}
