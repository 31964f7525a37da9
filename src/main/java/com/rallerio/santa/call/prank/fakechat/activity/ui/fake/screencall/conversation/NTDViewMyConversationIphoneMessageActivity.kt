/*
 * Builds a fake iPhone-style message thread on screen, where each bubble is typed text, a picked
 * photo or a voice note of a chosen length, marked as sent or received. onCreate reads the stored
 * conversation, wires the views, renames the conversation, looks up the matching famous person and
 * fills the suggestion chips from that person's name. The fields photoUri and selectedDuration
 * carry a pending attachment from the picker or the duration dialog to addMessage, which consumes
 * and resets them. The video-call button may show an interstitial first, then saves a
 * FakeVideoItem to preferences and starts a service.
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
import android.view.Window
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.scale
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.nlbn.ads.util.AdConfigProvider
import com.nlbn.ads.util.AdConsentChecker
import com.nlbn.ads.util.AdTracker
import com.santa.clause.christmas.videocall.prankcall.R
import com.rallerio.santa.call.prank.fakechat.service.NTDServiceFakeVideoAfter30sService
import app.adapter.CompactChatMessageAdapter
import app.adapter.SampleMessageAdapter
import app.ads.BitmapLoader
import app.ads.BooleanListener
import app.ads.InterstitialAdManager
import app.ads.LocaleWrapper
import app.ads.PendingStringIntListener
import app.binding.ActivityConversationBinding2
import app.binding.DialogSeekbarBinding
import app.content.PrankContent
import app.content.RemoteFlags
import app.util.createOpenDocumentIntent
import app.util.takePersistableUriAccess
import app.util.AppUtils
import model.FamousPerson
import video.FakeVideoItem
import db.ChatMessage
import db.Conversation
import app.callback.ChatCallback
import prefs.AppPreferences
import listener.SeekbarListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class NTDViewMyConversationIphoneMessageActivity : MyConversationIphoneMessageActivityBase(),
    BooleanListener {

    /**
     * Read from preferences in onCreate and may be null, so every use goes through a safe call.
     */
    private var conversation: Conversation? = null
    /**
     * Backing list for rvMessage; appendMessage mutates it and hands the same list back to the
     * adapter.
     */
    private lateinit var messages: MutableList<ChatMessage>
    private var messageAdapter: CompactChatMessageAdapter? = null
    /**
     * An empty string means no photo is pending; the picker callback sets it and addMessage clears
     * it.
     */
    private var photoUri: String = ""
    /**
     * -1 means no voice note is pending; otherwise it holds the seconds picked in the dialog, 0 to
     * 90.
     */
    private var selectedDuration: Int = -1
    /**
     * Set true by the "enter" input state and false by "cancel"; the mic click uses it to choose
     * between resetting the input bar and opening the duration dialog.
     */
    private var isRecording: Boolean = false
    private lateinit var binding: ActivityConversationBinding2

    /**
     * Assigned only inside findMatchingPerson when a name matches, and read by setupAutoReplies
     * and createFakeVideoItem.
     */
    private lateinit var randomPerson: FamousPerson
    private val adapterDelegate: SampleMessageAdapter by lazy { SampleMessageAdapter() }
    /**
     * Suggestion chips shown in rvSuggestion; an entry is removed once its chip is tapped.
     */
    private var autoMessages: MutableList<NTDViewMyConversationAutoActivity.SampleMessage> = ArrayList()

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * Activity Result API requires.
     */
    private val photoPickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // result.data is the returned Intent, and its own data is the content Uri of the
            // chosen image.
            result.data?.let { imageUri ->
                imageUri.data?.let { uri ->
                    takePersistableUriAccess(
                        this,
                        uri,
                        imageUri.flags
                    )
                    photoUri = uri.toString()
                    // The bitmap is decoded off the main thread, and views are only touched inside
                    // the main-looper post.
                    Thread {
                        val src =
                            BitmapLoader.loadBitmap(this, uri)
                        if (src != null) {
                            Handler(
                                Looper.getMainLooper()
                            ).post {
                                // Switches the input bar to send mode so a photo can be sent
                                // without typing any text.
                                updateInputState("enter")
                                setPictureVisible(
                                    "show"
                                )
                                // Scales to 480 px wide while keeping the aspect ratio; a 1200x900
                                // source gives 480 x (900*480/1200) = 480x360, multiplying before
                                // dividing to keep integer precision.
                                binding.ivPicture.setImageBitmap(
                                    src.scale(
                                        480,
                                        src.height * 480 / src.width, false
                                    )
                                )
                            }
                        }
                    }.start()
                } ?: run {
                    // Reached when the returned Intent carries no Uri.
                    Log.d(
                        "PhotoPicker",
                        "No media selected"
                    )
                }
            }
        }
    }

    /**
     * Reads randomPerson, so it must run after findMatchingPerson; chips are laid out in a
     * three-column staggered grid.
     */
    private fun setupAutoReplies() {
        autoMessages = loadAutoMessages(randomPerson.name ?: "")
        adapterDelegate.setData(autoMessages)
        binding.rvSuggestion.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        binding.rvSuggestion.adapter = adapterDelegate
        setupAdapterCallback()
    }

    override fun attachBaseContext(base: Context) {
        // Wraps the base context before any resources are resolved, so strings load through
        // LocaleWrapper's context.
        super.attachBaseContext(LocaleWrapper.wrapContext(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityConversationBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        setupStatusBar()

        // Must exist before setupConversation passes it to the adapter.
        messages = mutableListOf()
        conversation = AppPreferences.getObject("FAKE_CONVERSATION")

        setupConversation()
        setupClickListeners()
        addKeyboardListener(this)

        // Runs after setupConversation has already shown the name, so tvName keeps the stored name
        // while the person lookup and suggestions use "Santa clause 1".
        conversation?.name = "Santa clause 1"

        // Must precede setupAutoReplies, which reads randomPerson.
        findMatchingPerson()

        setupAutoReplies()
    }

    /**
     * All six checks must hold, with short-circuit evaluation left to right; unlike the preload
     * check in onResume, this also needs the interstitial spacing to have elapsed and an ad to be
     * loaded already.
     */
    private fun isAdReady(): Boolean {
        return RemoteFlags.getLoadInterCallMess()
                && AdConsentChecker.getInstance(this).canRequestAds()
                && AppUtils.isNetworkAvailable(this)
                && AdConfigProvider.getInstance().isAdsEnabled()
                && AppUtils.isInterSpaceElapsed(this)
                && InterstitialAdManager.getCallMessAd() != null
    }

    private fun setupStatusBar() {
        val window: Window = window
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and the translucent flag cleared for
        // statusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = resources.getColor(R.color.color_BFE9E9EB)
    }

    private fun setupConversation() {
        conversation?.let { conversationData ->
            Thread {
                // If loading returns null, nothing is posted and the avatar view keeps its layout
                // default.
                BitmapLoader.loadBitmap(
                    this,
                    Uri.parse(conversation?.avatar)
                )?.let { bitmap ->
                    Handler(Looper.getMainLooper()).post {
                        binding.ivAvatar.setImageBitmap(
                            bitmap.scale(
                                480,
                                bitmap.height * 480 / bitmap.width, false
                            )
                        )
                    }
                }
            }.start()
            binding.tvName.text = conversationData.name
        }

        // The adapter gets an empty ChatCallback, so none of its callbacks do anything here.
        messageAdapter = CompactChatMessageAdapter().apply {
            setup(this@NTDViewMyConversationIphoneMessageActivity, object : ChatCallback {})
            setMessages(messages)
        }
        binding.rvMessage.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvMessage.adapter = messageAdapter

        // Shows the localized "today" label followed by the current HH:mm time.
        binding.tvDateTime.setText(getString(R.string.today) + " " + currentTimeText())

    }

    private fun setupClickListeners() {
        binding.ivBack.setOnClickListener { onBackPressed() }

        binding.ivGallery.setOnClickListener {
            try {
                val openDocumentIntent =
                    createOpenDocumentIntent(arrayOf("image/*"), false)
                photoPickerLauncher.launch(openDocumentIntent)
            } catch (_: Exception) {

            }
            AdTracker.getInstance().disableResumeAd(NTDViewMyConversationIphoneMessageActivity::class.java)
        }

        // While in send mode the mic button resets the input state; otherwise it opens the
        // voice-note duration dialog.
        binding.ivMic.setOnClickListener {
            if (isRecording) {
                updateInputState("cancel")
            } else {
                showDurationDialog()
            }
        }

        // Toggles the send/receive chooser; both button listeners are reassigned on every tap,
        // replacing the earlier ones.
        binding.ivSend.setOnClickListener {
            setTypeSendVisible(if (binding.cvTypeSend.isVisible) "hide" else "show")
            binding.btnTypeSend.setOnClickListener {
                addMessage("send", binding.edtMessage.text.toString())
                setTypeSendVisible("hide")
            }
            binding.btnTypeReceive.setOnClickListener {
                addMessage("receive", binding.edtMessage.text.toString())
                setTypeSendVisible("hide")
            }
        }

        // Falls back to starting the call directly whenever isAdReady fails.
        binding.ivVideoCall.setOnClickListener {
            if (isAdReady()) {
                InterstitialAdManager
                    .showCallMessAdThenNext(this
                    ) {
                        startFakeVideoCall()
                    }
            } else {
                startFakeVideoCall()
            }
        }

        binding.edtMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Any non-empty text switches to send mode; clearing the field switches back,
                // which also hides the keyboard.
                updateInputState(if (s.toString() != "") "enter" else "cancel")
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun showDurationDialog() {
        val simpleDateFormat = SimpleDateFormat("mm:ss", Locale.getDefault())
        // Formatting seconds as epoch millis in UTC renders a duration, so 75 becomes 75000 ms and
        // shows "01:15"; a local zone with a 30-minute offset would shift the minutes.
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val dialogBinding = DialogSeekbarBinding.inflate(LayoutInflater.from(this), null, false)
        // Range 0 to 90 seconds, starting at 15, which matches the "00:15" label set below.
        dialogBinding.seekbar.max = 90
        dialogBinding.seekbar.progress = 15
        dialogBinding.seekbar.setOnSeekbarResult(object : SeekbarListener {
            override fun onStartTracking(view: View, value: Int) {}
            override fun onProgressChanged(view: View, value: Int) {
                dialogBinding.tvTime.text = simpleDateFormat.format(value * 1000L)
            }

            override fun onStopTracking(view: View) {}
        })
        dialogBinding.tvTime.text = simpleDateFormat.format(15000L)

        val dialog = AlertDialog.Builder(this, R.style.SheetDialog).create()
        dialog.setView(dialogBinding.root)
        dialog.setCancelable(true)
        dialog.show()

        // Both sizes derive from screen width after show(); on a 1080 px wide screen that is 983
        // px wide and 741 px tall.
        dialogBinding.root.layoutParams.width =
            (resources.displayMetrics.widthPixels / 100f * 91.11f).toInt()
        dialogBinding.root.layoutParams.height =
            (resources.displayMetrics.widthPixels / 100f * 68.66f).toInt()

        dialogBinding.btnSend.setOnClickListener {
            // Stores the duration before addMessage, which then builds a voice message and ignores
            // the typed text.
            selectedDuration = dialogBinding.seekbar.progress
            dialog.cancel()
            addMessage("send", binding.edtMessage.text.toString())
        }
        dialogBinding.btnReceive.setOnClickListener {
            selectedDuration = dialogBinding.seekbar.progress
            dialog.cancel()
            addMessage("receive", binding.edtMessage.text.toString())
        }
        dialogBinding.btnCancel.setOnClickListener { dialog.cancel() }
    }

    private fun addMessage(sendOrReceive: String, text: String) {
        val message = ChatMessage().apply {
            conversation?.let { avatar = it.avatar }

            // A pending duration wins and skips text and image; otherwise any pending photo is
            // attached, its preview hidden, and the text copied.
            if (selectedDuration != -1) {
                duration = selectedDuration
            } else {
                if (photoUri != "") {
                    imageUri = photoUri
                    setPictureVisible("hide")
                }
                this.text = text
            }

            // The first matching branch wins: text "hi" plus a photo gives
            // TYPE_MESSAGE_TEXT_IMAGE, and a photo alone gives TYPE_MESSAGE_IMAGE.
            type = when {
                duration != -1 -> "TYPE_MESSAGE_VOICE"
                this.text != "" && imageUri != "" -> "TYPE_MESSAGE_TEXT_IMAGE"
                this.text != "" -> "TYPE_MESSAGE_TEXT"
                imageUri != "" -> "TYPE_MESSAGE_IMAGE"
                else -> ""
            }

            // 0 marks a sent bubble and 1 a received one.
            direction =
                if (sendOrReceive == "send") 0 else 1
        }

        appendMessage(message)

        // Clears the pending input so the next message starts empty.
        binding.edtMessage.setText("")
        photoUri = ""
        selectedDuration = -1
    }

    private fun appendMessage(message: ChatMessage) {
        if (messages.isNotEmpty()) {
            // Clears isLast on the previous tail before the new message is appended.
            messages[messages.size - 1].isLast = false
        }
        messages.add(message)
        AppUtils.setVisible(binding.tvDateTime)
        messageAdapter?.setMessages(messages)
        // Scrolls to the new last index so the latest bubble is in view.
        binding.rvMessage.scrollToPosition(messages.size - 1)
    }

    private fun currentTimeText(): String {
        val dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        return dateFormat.format(Date())
    }

    /**
     * Values other than "enter" and "cancel" are ignored, and the icon swap only runs when the
     * mic's visibility actually has to change.
     */
    private fun updateInputState(state: String) {
        if (state == "enter") {
            if (binding.ivMic.isVisible) {
                binding.ivMic.visibility = View.GONE
                binding.ivSend.setImageResource(R.drawable.ic_btn_send_iphone_mess)
                binding.ivSend.visibility = View.VISIBLE
            }
            isRecording = true
        } else if (state == "cancel") {
            if (!binding.ivMic.isVisible) {
                binding.ivMic.visibility = View.VISIBLE
                binding.ivSend.visibility = View.GONE
                // Restores the mic icon only when the field is empty.
                if (binding.edtMessage.text.toString() == "") {
                    binding.ivMic.setImageResource(R.drawable.ic_btm_iphone_mess_mic)
                }
            }
            isRecording = false
            AppUtils.hideKeyboard(this)
        }
    }

    private fun setPictureVisible(state: String) {
        if (state == "show") {
            AppUtils.setVisible(binding.cvPicture)
        } else if (state == "hide") {
            AppUtils.setGone(binding.cvPicture)
        }
    }

    private fun setTypeSendVisible(state: String) {
        if (state == "hide") {
            AppUtils.setGone(binding.cvTypeSend)
            AppUtils.hideKeyboard(this)
        } else if (state == "show") {
            AppUtils.setVisible(binding.cvTypeSend)
        }
    }

    /**
     * Appends to the stored video list, then sets CALLING_CALLING, which onResume reads to keep
     * the resume ad off, before starting the service.
     */
    private fun startFakeVideoCall() {
        val fakeVideo = createFakeVideoItem()
        val fakeVideoList = AppPreferences.getList<FakeVideoItem>("LIST_FAKE_VIDEO")
        fakeVideoList.add(fakeVideo)
        AppPreferences.putList("LIST_FAKE_VIDEO", fakeVideoList)
        AppUtils.putBooleanPref(this, "CALLING_CALLING", true)
        startFakeCallService()
    }

    private fun startFakeCallService() {
        // Skips the start when the service reports it is already running; from Android Q the code
        // uses startForegroundService.
        if (!NTDServiceFakeVideoAfter30sService.getRunning()) {
            val fakeCallIntent =
                Intent(this, NTDServiceFakeVideoAfter30sService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForegroundService(fakeCallIntent)
            } else {
                startService(fakeCallIntent)
            }
        }
    }

    private fun createFakeVideoItem(): FakeVideoItem {
        return FakeVideoItem().apply {
            type = 0
            // Schedules the call one second after now.
            time = System.currentTimeMillis() + 1000
            name = randomPerson.name
            avatar = randomPerson.avatar
            video = randomPerson.video
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-enables the resume ad on every resume, then disables it again while a fake call is
        // flagged.
        AdTracker.getInstance().enableResumeAd(NTDViewMyConversationIphoneMessageActivity::class.java)
        if (AppUtils.getBooleanPref(this, "CALLING_CALLING", false)) {
            AdTracker.getInstance().disableResumeAd(NTDViewMyConversationIphoneMessageActivity::class.java)
        }
        // Preloads the call interstitial when ads are allowed and none is loaded, so a later
        // video-call tap can pass isAdReady.
        if (RemoteFlags.getLoadInterCallMess()
            && AdConsentChecker.getInstance(this).canRequestAds()
            && AppUtils.isNetworkAvailable(this)
            && AdConfigProvider.getInstance().isAdsEnabled()
        ) {
            if (InterstitialAdManager.getCallMessAd() == null) {
                InterstitialAdManager.loadCallMessAd(this)
            }
        }
    }

    /**
     * Receives keyboard open/closed transitions from addKeyboardListener; the body is empty.
     */
    override fun onResult(isVisible: Boolean) {
    }

    // Detects the soft keyboard by comparing the visible frame with the root view height
    private fun addKeyboardListener(booleanListener: BooleanListener) {
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            private var isKeyboardOpen = false
            private val rOf100SpToPixel = 100
            private val extraKeyboardDp = 48
            // The threshold is 148 dp; at density 3 that is 444 px.
            private val estimatedKeyboardHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, (rOf100SpToPixel + extraKeyboardDp).toFloat(),
                binding.root.resources.displayMetrics
            ).toInt()
            private val r = Rect()


            override fun onGlobalLayout() {
                binding.root.getWindowVisibleDisplayFrame(r)
                val screenHeight = binding.root.rootView.height
                // The hidden part of the screen: a 2400 px root with a 1500 px visible frame gives
                // 900 px, which is at least 444, so the keyboard counts as open.
                val keypadHeight = screenHeight - (r.bottom - r.top)
                val isKeyOpen = keypadHeight >= estimatedKeyboardHeight
                // Layout passes that do not change the open state are dropped, so the listener
                // only hears transitions.
                if (isKeyOpen == isKeyboardOpen) {
                    Log.i("Keyboard state", "Ignoring global layout change...")
                    return
                }
                isKeyboardOpen = isKeyOpen
                booleanListener.onResult(isKeyboardOpen)
            }
        })
    }

    private fun findMatchingPerson() {
        // Scans every sample; if several share the name, the last one wins.
        for (person in PrankContent.buildCallSamples(this)) {
            if (person.name == conversation?.name) {
                randomPerson = person
            }
        }
    }


    private fun loadAutoMessages(p: String): MutableList<NTDViewMyConversationAutoActivity.SampleMessage> {
        // Each branch, including else, calls PrankContent.buildConversations, so the list returned
        // is the same whatever name p holds.
        return when (p) {
            "Santa clause 1" -> PrankContent.buildConversations(this)
            "Santa clause 2" -> PrankContent.buildConversations(this)
            "Santa clause 3" -> PrankContent.buildConversations(this)
            "Santa clause 4" -> PrankContent.buildConversations(this)
            "Santa clause 5" -> PrankContent.buildConversations(this)
            "Santa clause 6" -> PrankContent.buildConversations(this)
            else -> PrankContent.buildConversations(this)
        }
    }

    private fun setupAdapterCallback() {
        adapterDelegate.setCallback(object : PendingStringIntListener {
            override fun onEvent(value: String, position: Int) {
                // Sends the tapped question, then adds a received answer for every entry whose
                // question equals it.
                addMessage("send", value)
                for(i in autoMessages){
                    if (i.question==value){
                        addMessage("receive", i.answer ?: "")
                    }
                }

                // Removes the tapped position from the backing list and rebinds the adapter with
                // the shortened data.
                autoMessages.removeAt(position)
                adapterDelegate.setData(autoMessages)
                // Rebuilds the layout manager and reassigns the adapter to redraw the grid, then
                // scrolls near the removed chip.
                binding.rvSuggestion.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
                binding.rvSuggestion.scrollToPosition(position)
                binding.rvSuggestion.adapter = adapterDelegate
            }
        })
    }
}
