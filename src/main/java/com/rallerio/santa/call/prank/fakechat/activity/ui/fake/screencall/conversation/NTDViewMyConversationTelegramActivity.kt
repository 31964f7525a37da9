/*
 * Runs a Telegram-styled fake chat screen where the user builds a conversation by hand and chooses
 * for each message whether it appears as sent or received. Typing or picking a picture switches
 * the input bar from the mic to the send icon. Send then offers a sent/received chooser, while the
 * mic opens a voice-length dialog instead. Every path ends in addMessage, which consumes the
 * shared pictureUri and voiceDuration, resets them and hands the message to appendMessage to
 * update lstMessage and the list. A grid of canned questions from PrankContent posts a question
 * and its matching answers. The call button saves a FakeVideoItem and starts a background service,
 * sometimes after an interstitial ad.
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
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding.DialogSeekbarBinding
import app.binding.TelegramBinding
import app.callback.ChatCallback
import com.nlbn.ads.util.AdConfigProvider
import com.nlbn.ads.util.AdConsentChecker
import com.nlbn.ads.util.AdTracker
import com.santa.clause.christmas.videocall.prankcall.R
import com.rallerio.santa.call.prank.fakechat.service.NTDServiceFakeVideoAfter30sService
import app.content.PrankContent
import app.content.RemoteFlags
import db.ChatMessage
import db.Conversation
import model.FamousPerson
import app.ads.BitmapLoader
import app.ads.BooleanListener
import app.ads.InterstitialAdManager
import app.ads.LocaleWrapper
import app.ads.PendingStringIntListener
import prefs.AppPreferences
import listener.SeekbarListener
import app.util.createOpenDocumentIntent
import app.util.showToast
import app.util.takePersistableUriAccess
import app.util.AppUtils
import app.adapter.CompactChatAdapter
import app.adapter.ConversationAdapter
import video.FakeVideoItem
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

@Suppress("DEPRECATION")
class NTDViewMyConversationTelegramActivity : AppCompatActivity(), BooleanListener {

    private lateinit var binding: TelegramBinding

    /**
     * Read from AppPreferences in onCreate and may be null, in which case the title, avatar and
     * per-message avatar steps are all skipped.
     */
    private var fakeConversation: Conversation? = null
    /**
     * Starts empty on every launch and is passed whole to the adapter after each append, so this
     * list is the only source of what the chat shows.
     */
    private lateinit var lstMessage: MutableList<ChatMessage>
    lateinit var conversationAdapter: CompactChatAdapter
    /**
     * Path of the picked picture as a URI string; an empty string means no picture is pending, and
     * addMessage resets it to that after each message.
     */
    private var pictureUri = ""
    /**
     * True while the input holds text or a previewed picture, so the send icon is shown instead of
     * the mic; set and cleared only by updateMicState.
     */
    private var isRecording = false
    /**
     * Voice message length in seconds from the delay dialog; -1 means the next message is not a
     * voice message, and addMessage restores -1 afterwards.
     */
    private var voiceDuration = -1
    /**
     * Assigned by getRandomPerson and read by setupAutoMessages and buildFakeVideo, so those must
     * run after it.
     */
    private lateinit var randomPersonFamous: FamousPerson

    private var autoMessages: MutableList<NTDViewMyConversationAutoActivity.SampleMessage> = mutableListOf()
    private val autoAdapter: ConversationAdapter by lazy { ConversationAdapter() }

    override fun attachBaseContext(base: Context) {
        // Wraps the base context through LocaleWrapper before the activity uses it for resources.
        super.attachBaseContext(LocaleWrapper.wrapContext(base))
    }

    /**
     * Registered in a property initializer, so the launcher exists before the activity starts, as
     * the result API requires.
     */
    private val photoPicker: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onPhotoPicked(result)
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TelegramBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registered before the other setup so keyboard open/close changes reach onResult from the
        // first layout pass.
        addKeyboardListener(this)

        setupWindowInsets()
        loadFakeConversation()
        setupConversationList()
        setupEventListeners()

        // Runs after setupConversationList, so the title still shows the stored name, but
        // getRandomPerson below matches people against this overwritten name.
        fakeConversation?.name = "Santa clause 1"
        getRandomPerson()

        // Must follow getRandomPerson because it reads randomPersonFamous.name.
        setupAutoMessages()
    }


    private fun setupWindowInsets() {
        // Drawing system bar backgrounds and clearing translucency are both needed for the status
        // bar color below to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        @Suppress("DEPRECATION")
        window.statusBarColor = resources.getColor(R.color.color_517DA2)
    }

    private fun loadFakeConversation() {
        fakeConversation = AppPreferences.getObject("FAKE_CONVERSATION")
        lstMessage = mutableListOf()
    }


    private fun setupConversationList() {
        fakeConversation?.let {
            // Decoding runs off the main thread; loadAvatarOnBackground posts the result back to
            // the main looper before touching views.
            Thread { loadAvatarOnBackground() }.start()
            binding.tvTitle.text = it.name
        }

        conversationAdapter = CompactChatAdapter()
        // The callback object implements no members, so the adapter receives no custom handling
        // here.
        conversationAdapter.setup(this, object : ChatCallback {

        })

        conversationAdapter.setMessages(lstMessage)

        binding.rvMessages.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvMessages.adapter = conversationAdapter
    }

    private fun loadAvatarOnBackground() {
        // When no bitmap is returned, nothing is posted and the avatar view keeps its previous
        // image.
        val bitmap = BitmapLoader.loadBitmap(this, Uri.parse(fakeConversation?.avatar))
        bitmap?.let {
            Handler(Looper.getMainLooper()).post { displayAvatar(it) }
        }
    }

    private fun displayAvatar(bitmap: Bitmap) {
        val targetWidth = 480
        // Keeps the aspect ratio with integer math: a 1000x800 bitmap gives 800 * 480 / 1000 =
        // 384, so the avatar is scaled to 480x384.
        val targetHeight = bitmap.height * targetWidth / bitmap.width
        val resized = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, false)
        binding.ivPicture.setImageBitmap(resized)
    }

    private fun setupEventListeners() {
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }

        binding.btnPickImage.setOnClickListener {
            // Any exception from launching the picker is caught and ignored, so a missing document
            // picker does nothing.
            try {
                photoPicker.launch(createOpenDocumentIntent(arrayOf("image/*"), false))
            } catch (e: Exception) {

            }

            // Stops the resume ad from showing when the user comes back from the picker; onResume
            // enables it again on the next resume.
            AdTracker.getInstance().disableResumeAd(NTDViewMyConversationTelegramActivity::class.java)
        }

        binding.ivDelPicPre.setOnClickListener {
            setPictureVisible("hide")
            pictureUri = ""
            // The mic is only restored when no text is left; with text still typed, the send icon
            // stays.
            if (binding.edtMessage.text.toString() == "") updateMicState("cancel")
        }

        binding.ivMicTelegram.setOnClickListener {
            if (isRecording) {
                updateMicState("cancel")
            } else {
                showDelayDialog()
            }
        }

        binding.ivSent.setOnClickListener {
            if (isRecording) {
                // The chooser toggles on each tap; each tap also replaces the two button
                // listeners, so only the latest pair is active.
                setTypeSendVisible(if (binding.cvTypeSend.visibility == View.VISIBLE) "hide" else "show")
                binding.btnSendType.setOnClickListener {
                    addMessage("send", binding.edtMessage.text.toString())
                    setTypeSendVisible("hide")
                }

                binding.btnReceiveType.setOnClickListener {
                    addMessage("receive", binding.edtMessage.text.toString())
                    setTypeSendVisible("hide")
                }

            } else {
                // Shown when the bar holds no text or picture.
                showToast(this, "Like", 17)
            }
        }

        binding.vTypeSend.setOnClickListener {
            setTypeSendVisible("hide")
        }

        binding.btnCall.setOnClickListener {
            // With an ad ready, the fake call starts only after the interstitial flow calls back;
            // otherwise it starts right away.
            if (isCallFeatureReady()) {
                InterstitialAdManager.showCallMessAdThenNext(this) {
                    launchFakeCall()
                }
            } else {
                launchFakeCall()
            }
        }

        binding.edtMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Any non-empty text switches to send mode. An empty field switches back to the
                // mic, which includes the clearing that addMessage does after each message.
                updateMicState(if (s.toString() != "") "enter" else "cancel")
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun showDelayDialog() {
        // UTC keeps the local time zone offset out of the formatted value, so a duration in
        // milliseconds prints as minutes and seconds: 75 seconds becomes 01:15.
        val dialogTimeFormat = SimpleDateFormat("mm:ss", Locale.getDefault())
        dialogTimeFormat.timeZone = TimeZone.getTimeZone("UTC")
        val dialogBinding = DialogSeekbarBinding.inflate(LayoutInflater.from(this), null, false)

        val otherCustomSeekbar = dialogBinding.seekbar
        otherCustomSeekbar.max = 90
        otherCustomSeekbar.progress = 15
        otherCustomSeekbar.setOnSeekbarResult(object : SeekbarListener{
            override fun onStartTracking(seekbar: View, value: Int) {

            }

            override fun onProgressChanged(seekbar: View, progress: Int) {
                dialogBinding.tvTime.text = dialogTimeFormat.format(progress * 1000L)
            }

            override fun onStopTracking(seekbar: View) {

            }
        })

        dialogBinding.tvTime.text = dialogTimeFormat.format(15 * 1000L)

        val dialog = AlertDialog.Builder(this, R.style.SheetDialog).create()
        dialog.setView(dialogBinding.root)
        dialog.setCancelable(true)
        dialog.show()

        // Set after show(), once the root is attached and has layout params. Both sizes come from
        // screen width: on a 1080px screen this gives 983 by 741 pixels.
        dialogBinding.root.layoutParams.width = (resources.displayMetrics.widthPixels / 100F * 91.11F).toInt()
        dialogBinding.root.layoutParams.height = (resources.displayMetrics.widthPixels / 100F * 68.66F).toInt()

        dialogBinding.btnSend.setOnClickListener {
            // The duration is stored before addMessage, so that call builds a voice message and
            // ignores the typed text and any picked picture.
            voiceDuration = otherCustomSeekbar.progress
            dialog.cancel()
            addMessage("send", binding.edtMessage.text.toString())
        }
        dialogBinding.btnReceive.setOnClickListener {
            voiceDuration = otherCustomSeekbar.progress
            dialog.cancel()
            addMessage("receive", binding.edtMessage.text.toString())
        }
        dialogBinding.btnCancel.setOnClickListener { dialog.cancel() }
    }

    private fun launchFakeCall() {
        val fakeVideoItem = buildFakeVideo()
        // Reads the stored list of fake videos, appends the new entry and writes the list back, so
        // earlier entries are kept.
        var listFakeVid = AppPreferences.getList<FakeVideoItem>("LIST_FAKE_VIDEO")
        listFakeVid.add(fakeVideoItem)
        AppPreferences.putList("LIST_FAKE_VIDEO", listFakeVid)

        // This flag makes onResume turn off the resume ad while a fake call is pending.
        AppUtils.putBooleanPref(this, "CALLING_CALLING", true)
        startFakeVideoService()
    }

    private fun startFakeVideoService() {
        // Does nothing when the service reports it is already running. Otherwise it uses
        // startForegroundService on Android Q and later, and startService below that.
        if (!NTDServiceFakeVideoAfter30sService.getRunning()) {
            val intent = Intent(this, NTDServiceFakeVideoAfter30sService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                this.startForegroundService(intent)
            } else {
                this.startService(intent)
            }
        }
    }

    private fun setupAutoMessages() {
        // Every listed name, and any other name, gets its list from
        // PrankContent.buildConversations.
        autoMessages = loadAutoMessagesFor(randomPersonFamous.name)

        autoAdapter.setData(autoMessages)
        // Shows the canned questions in three vertical staggered columns.
        binding.rvAutoMessages.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        binding.rvAutoMessages.adapter = autoAdapter

        registerAutoReplyListener()
    }

    private fun registerAutoReplyListener() {
        autoAdapter.setCallback(object : PendingStringIntListener {
            override fun onEvent(question: String, index: Int) {
                // A picture waiting in the preview is attached to this question, because
                // addMessage consumes and clears pictureUri.
                addMessage("send", question)

                // Every entry whose question equals the tapped one adds its answer, so duplicate
                // questions produce several replies, in list order.
                autoMessages.forEach {
                    if (it.question == question) addMessage("receive", it.answer)
                }

                // Removes the tapped entry by its adapter position; the grid is then rebuilt with
                // a fresh layout manager and scrolled back near that position.
                autoMessages.removeAt(index)
                autoAdapter.setData(autoMessages)
                binding.rvAutoMessages.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
                binding.rvAutoMessages.scrollToPosition(index)
                binding.rvAutoMessages.adapter = autoAdapter
            }
        })
    }

    private fun loadAutoMessagesFor(personName: String): MutableList<NTDViewMyConversationAutoActivity.SampleMessage> {
        return when (personName) {
            "Santa clause 1" -> {
                PrankContent.buildConversations(this)
            }
            "Santa clause 2" -> {
                PrankContent.buildConversations(this)
            }
            "Santa clause 3" -> {
                PrankContent.buildConversations(this)
            }
            "Santa clause 4" -> {
                PrankContent.buildConversations(this)
            }
            "Santa clause 5" -> {
                PrankContent.buildConversations(this)
            }
            "Santa clause 6" -> {
                PrankContent.buildConversations(this)
            }
            else -> {
                PrankContent.buildConversations(this)
            }
        }
    }

    private fun getRandomPerson() {
        val famousPersons = PrankContent.buildCallSamples(this)
        // Keeps the last person whose name matches, so with duplicate names the later entry wins.
        famousPersons.forEach { person ->
            if (person.name == fakeConversation?.name) randomPersonFamous = person
        }
    }

    private fun buildFakeVideo(): FakeVideoItem {
        val famous = randomPersonFamous
        val fakeVideoItem = FakeVideoItem()
        fakeVideoItem.type = 0
        // The fake call is scheduled one second (1000 ms) after the current time, with type 0.
        fakeVideoItem.time = System.currentTimeMillis() + 1000
        fakeVideoItem.name = famous.name
        fakeVideoItem.avatar = famous.avatar
        fakeVideoItem.video = famous.video
        return fakeVideoItem
    }

    private fun isCallFeatureReady(): Boolean {
        // The checks short-circuit in order. The call ad is shown only when the remote flag, ad
        // consent, network, ad config and the spacing check all pass and an ad is already loaded.
        return RemoteFlags.getLoadInterCallMess()
                && AdConsentChecker.getInstance(this).canRequestAds()
                && AppUtils.isNetworkAvailable(this)
                && AdConfigProvider.getInstance().isAdsEnabled()
                && AppUtils.isInterSpaceElapsed(this)
                && InterstitialAdManager.getCallMessAd() != null
    }

    /**
     * Accepts only "enter" or "cancel"; any other string changes nothing.
     */
    private fun updateMicState(type: String) {
        if (type == "enter") {
            // The icons swap only when the mic is visible, but isRecording is set either way.
            if (binding.ivMicTelegram.visibility == View.VISIBLE) {
                AppUtils.setGone(binding.ivMicTelegram)
                AppUtils.setVisible(binding.ivSent)
                binding.ivSent.setImageResource(R.drawable.ic_send_telegram)
            }
            isRecording = true
        } else if (type == "cancel") {
            if (binding.ivMicTelegram.visibility != View.VISIBLE) {
                AppUtils.setVisible(binding.ivMicTelegram)
                binding.ivMicTelegram.setImageResource(R.drawable.ic_micro_telegram)
                // The send icon is hidden only when the field is empty, so a picture removal with
                // text present keeps it.
                if (binding.edtMessage.text.toString() == "") AppUtils.setGone(binding.ivSent)
                binding.ivSent.setImageResource(R.drawable.ic_send_telegram)
            }
            isRecording = false
            // Closing the bar also hides the keyboard, which happens after every message because
            // addMessage clears the text field.
            AppUtils.hideKeyboard(this)
        }
    }

    private fun setPictureVisible(type: String) {
        if (type == "show") {
            AppUtils.setVisible(binding.cvPicture)
            AppUtils.setVisible(binding.ivDelPicPre)
        } else if (type == "hide") {
            AppUtils.setGone(binding.cvPicture)
            AppUtils.setGone(binding.ivDelPicPre)
        }
    }

    private fun setTypeSendVisible(type: String) {
        if (type == "hide") {
            AppUtils.setGone(binding.vTypeSend)
            AppUtils.setGone(binding.cvTypeSend)
            AppUtils.hideKeyboard(this)
        } else if (type == "show") {
            AppUtils.setVisible(binding.vTypeSend)
            AppUtils.setVisible(binding.cvTypeSend)
        }
    }

    private fun addKeyboardListener(listener: BooleanListener) {
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            private val DEFAULT_KEYBOARD_DP = 100
            // The threshold is 148 dp. At density 3.0 that is 444 px, so a root view 2400 px tall
            // with a 1500 px visible frame differs by 900 px and counts as a shown keyboard.
            private val EMPIRICAL_THRESHOLD_DP = DEFAULT_KEYBOARD_DP + 48
            private var keyboardShown: Boolean = false
            private val visibleBounds = Rect()

            override fun onGlobalLayout() {
                val isShown = calculateKeyboardState()
                // Reports only changes of state, so repeated layout passes with the keyboard still
                // open or closed call the listener once.
                if (isShown == keyboardShown) {
                    Log.i("Keyboard state", "Ignoring global layout change...")
                } else {
                    keyboardShown = isShown
                    listener.onResult(isShown)
                }
            }

            private fun calculateKeyboardState(): Boolean {
                val estimatedKeyboardHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, EMPIRICAL_THRESHOLD_DP.toFloat(), binding.root.resources.displayMetrics).toInt()

                binding.root.getWindowVisibleDisplayFrame(visibleBounds)

                val heightDiffFinal = binding.root.rootView.height - (visibleBounds.bottom - visibleBounds.top)
                val isShown = heightDiffFinal >= estimatedKeyboardHeight
                return isShown
            }
        })
    }

    /**
     * Keyboard changes are received here but trigger no action.
     */
    override fun onResult(isOpen: Boolean) {}

    private fun onPhotoPicked(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val intent = result.data
            if (intent != null) {
                val uri = intent.data
                if (uri != null) {
                    // Uses the returned intent's flags so the permission on the URI is kept beyond
                    // this session.
                    takePersistableUriAccess(this, uri, intent.flags)
                    val photoUri = uri.toString()

                    pictureUri = photoUri
                    // The bitmap is first decoded on a worker thread only to check that it loads.
                    // The preview is posted only when that decode succeeds, and it decodes the
                    // image again.
                    Thread { loadAndShowPickedImage(uri) }.start()
                } else {
                    Log.d("PhotoPicker", "No media selected")
                }
            }
        }
    }

    private fun loadAndShowPickedImage(uri: Uri) {
        val pictureBitmap = BitmapLoader.loadBitmap(this, uri)

        pictureBitmap?.let {
            Handler(Looper.getMainLooper()).post { showPickedImagePreview() }
        }
    }

    private fun showPickedImagePreview() {
        // Switches the bar to send mode, so a picture alone can be sent without text.
        updateMicState("enter")
        setPictureVisible("show")
        val bmp = BitmapLoader.loadBitmap(this, Uri.parse(pictureUri))
        bmp?.let {
            val sizes = computeImageSize(it)
            binding.ivPicturePreview.layoutParams.width = sizes[0]
            binding.ivPicturePreview.layoutParams.height = sizes[1]
            binding.ivPicturePreview.setImageBitmap(it)
        }
    }

    private fun computeImageSize(bitmap: Bitmap): IntArray {
        var bmpImgWidth: Float
        var bmpImgHeight: Float
        // Landscape images use 55% of screen width and all others, squares included, use 34%. On a
        // 1080px screen, 4000x3000 becomes 594x445 and 3000x4000 becomes 367x489.
        if (bitmap.width > bitmap.height) {
            bmpImgWidth = resources.displayMetrics.widthPixels * 55F / 100F
            val resized = Bitmap.createScaledBitmap(bitmap, bmpImgWidth.toInt(), (bmpImgWidth * bitmap.height / bitmap.width).toInt(), false)
            bmpImgHeight = resized.height.toFloat()
            bmpImgWidth = resized.width.toFloat()
        } else {
            bmpImgWidth = resources.displayMetrics.widthPixels * 34 / 100F
            val resized = Bitmap.createScaledBitmap(bitmap, bmpImgWidth.toInt(), (bmpImgWidth * bitmap.height / bitmap.width).toInt(), false)
            bmpImgHeight = resized.height.toFloat()
            bmpImgWidth = resized.width.toFloat()
        }
        // Returns the scaled bitmap's own size, and the preview view is sized to it; the scaled
        // bitmap itself is not shown.
        return intArrayOf(bmpImgWidth.toInt(), bmpImgHeight.toInt())
    }

    private fun addMessage(role: String, text: String) {
        val message = ChatMessage()
        fakeConversation?.let { message.avatar = it.avatar }

        // A voice duration takes priority: text and picture are left off the message, though
        // pictureUri is still reset to "" afterwards.
        if (voiceDuration != -1) {
            message.duration = voiceDuration
        } else {
            if (pictureUri != "") {
                message.imageUri = pictureUri
                setPictureVisible("hide")
            }
            message.text = text
        }

        // The type is picked in this order: voice, then text with image, then text, then image,
        // else an empty type. A typed "hi" with a picked picture gives TYPE_MESSAGE_TEXT_IMAGE.
        message.type = if (message.duration != -1) "TYPE_MESSAGE_VOICE"
        else if (message.text != "" && message.imageUri != "") "TYPE_MESSAGE_TEXT_IMAGE"
        else if (message.text != "") "TYPE_MESSAGE_TEXT"
        else if (message.imageUri != "") "TYPE_MESSAGE_IMAGE"
        else ""

        // "send" gives direction 0 and every other role, "receive" included, gives 1.
        message.direction = if (role != "send") 1 else 0

        appendMessage(message)

        // Clearing the field fires the text watcher, which returns the bar to the mic and hides
        // the keyboard.
        binding.edtMessage.setText("")
        pictureUri = ""
        voiceDuration = -1
    }

    private fun appendMessage(newMessage: ChatMessage) {
        if (lstMessage.isNotEmpty()) {
            // Clears isLast on the current tail before adding, so the previous message no longer
            // carries the flag.
            lstMessage[lstMessage.size - 1].isLast = false
        }
        lstMessage.add(newMessage)
        conversationAdapter.setMessages(lstMessage)
        // Scrolls to the new last index so the message just added is visible.
        binding.rvMessages.scrollToPosition(lstMessage.size - 1)
    }

    override fun onResume() {
        super.onResume()
        // The resume ad is enabled on each resume, then turned off again while the calling flag
        // stored by launchFakeCall is true.
        AdTracker.getInstance().enableResumeAd(NTDViewMyConversationTelegramActivity::class.java)

        if (AppUtils.getBooleanPref(this, "CALLING_CALLING", false)) {
            AdTracker.getInstance().disableResumeAd(NTDViewMyConversationTelegramActivity::class.java)
        }

        if (RemoteFlags.getLoadInterCallMess()
            && AdConsentChecker.getInstance(this).canRequestAds()
            && AppUtils.isNetworkAvailable(this)
            && AdConfigProvider.getInstance().isAdsEnabled()
        ) {
            val instance = InterstitialAdManager.Companion
            // Preloads the call ad only when none is cached, so the check in isCallFeatureReady
            // can pass on a later tap.
            if (instance.getCallMessAd() == null) instance.loadCallMessAd(this)
        }
    }
}
