/*
 * Drives a fake chat screen: it loads a stored Conversation, lets the user compose text, image or
 * voice messages as sent or received, and appends them to an in-memory list shown by ChatAdapter.
 * Tapping a canned sample adds its question and matching answer, then removes it from the sample
 * grid. The shared fields selectedLabel (picked image URI) and selectedIndex (voice seconds) are
 * filled by the picker and duration dialog and consumed and reset by sendMessage. The call buttons
 * save a FakeVideoItem, set the CALLING_CALLING flag and start the fake call service, optionally
 * after an interstitial. onCreate must set up the binding, conversation and message list before
 * the views, and find the matching person before building the sample grid.
 */
package com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation

import android.app.Activity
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
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.santa.clause.christmas.videocall.prankcall.R
import com.rallerio.santa.call.prank.fakechat.service.NTDServiceFakeVideoAfter30sService
import model.FamousPerson
import video.FakeVideoItem
import db.ChatMessage
import db.Conversation
import app.content.PrankContent
import app.content.RemoteFlags
import app.binding.DialogSeekbarBinding
import app.binding.MyConversationBinding
import app.util.createOpenDocumentIntent
import app.util.setDebouncedClickListener
import app.util.AppUtils
import app.util.showToast
import app.util.takePersistableUriAccess
import app.adapter.ChatAdapter
import app.adapter.SampleMessageAdapter
import prefs.AppPreferences
import app.ads.BitmapLoader
import app.ads.BooleanListener
import app.ads.InterstitialAdManager
import app.ads.LocaleWrapper
import app.ads.PendingStringIntListener
import listener.SeekbarListener
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class NTDViewMyConversationActivity : MyConversationActivityBase(), BooleanListener {
    
    /**
     * Xử lý sự kiện gửi tin nhắn
     * @param type Loại tin nhắn (send/receive)
     * @param text Nội dung tin nhắn
     */
    private fun sendMessage(type: String, text: String) {
        // A pending voice duration wins over text: when selectedIndex is set, the typed text and
        // any picked image are not copied into the message.
        val message: ChatMessage = ChatMessage()

        // Thiết lập avatar cho tin nhắn
        if (conversation != null) {
            message.avatar = (conversation as Conversation).avatar
        }

        // Tin nhắn thoại, hoặc tin nhắn văn bản/hình ảnh
        if (this.selectedIndex != -1) {
            message.duration = this.selectedIndex
        } else {
            if (this.selectedLabel != "") {
                message.imageUri = selectedLabel
                updatePicturePreview("hide")
            }

            message.text = text
        }


        // Xác định kiểu tin nhắn (text, image, voice)
        if (message.duration != -1) {
            message.type = "TYPE_MESSAGE_VOICE"
        } else if (message.text != "" && message.imageUri != "") {
            message.type = "TYPE_MESSAGE_TEXT_IMAGE"
        } else if (message.text != "") {
            message.type = "TYPE_MESSAGE_TEXT"
        } else if (message.imageUri != "") {
            message.type = "TYPE_MESSAGE_IMAGE"
        } else {
            message.type = ""
        }

        // Xác định vị trí tin nhắn (left/right)
        message.direction =
            if (type == "send")
                // "send" maps to 0; any other value, such as "receive", maps to 1.
                0
            else
                1

            this.appendMessage(message)
                // Clearing the input fires the TextWatcher with empty text, which runs
                // updateInputState("cancel") and hides the keyboard; the selections are reset so
                // the next message does not reuse this image or duration.
                this.binding.messageInput.setText("")
                this.selectedLabel = ""
                this.selectedIndex = -1
    }

    /**
     * Cập nhật trạng thái input
     * @param state Trạng thái input ("enter" hoặc "cancel")
     */
    private fun updateInputState(state: String) {
        // Any state other than "enter" or "cancel" changes nothing. inputActive decides whether
        // the mic icon cancels input and whether the like icon opens the send/receive card.
        if (state == "enter") {
            // Xử lý khi người dùng nhập văn bản
            if (binding.rightLayout.visibility == View.VISIBLE) {
                binding.rightLayout.visibility = View.GONE
                binding.micIcon.setImageResource(R.drawable.ic_right) // Thay đổi icon
                binding.likeIcon.setImageResource(R.drawable.ic_btm_mess_send) // Thay đổi icon send
            }
            this.inputActive = true
        } else if (state == "cancel") {
            // Xử lý khi người dùng xóa nội dung
            if (this.binding.rightLayout.visibility != View.VISIBLE) {
                binding.rightLayout.visibility = View.VISIBLE
                binding.micIcon.setImageResource(R.drawable.ic_btm_mess_mic) // Thay đổi icon mic
                // Cancel can also come from removing an image preview, so the like icon is
                // restored only when no text is left.
                if (binding.messageInput.text.toString() == "") {
                    binding.likeIcon.setImageResource(R.drawable.ic_btm_mess_like) // Thay đổi icon like
                }
            }
            this.inputActive = false
            AppUtils.hideKeyboard(this)
        }
    }

    /**
     * Only "show" and "hide" have an effect; both toggle the picture card and its delete icon
     * together.
     */
    private fun updatePicturePreview(state: String) {
        if (state == "show") {

            AppUtils.setVisible(binding.pictureCard)
            AppUtils.setVisible(binding.deletePicPreviewIcon)
        } else if (state == "hide") {
        AppUtils.setGone(binding.pictureCard)
        AppUtils.setGone(binding.deletePicPreviewIcon)
        }
    }

    /**
     * Hiding also closes the keyboard, since the card is dismissed after a message is sent.
     */
    private fun updateTypeSend(state: String) {
        if (state == "hide") {
            AppUtils.setGone(binding.typeSendView)
            AppUtils.setGone(binding.typeSendCard)
            AppUtils.hideKeyboard(this)
        } else if (state == "show") {
            AppUtils.setVisible(binding.typeSendView)
            AppUtils.setVisible(binding.typeSendCard)
        }
    }


    private fun startCall() {
        // Uses randomPersonFamous, so loadSelectedPerson must already have matched a person.
        val fakeVideo: FakeVideoItem = buildFakeVideo()

        // Đọc danh sách hiện tại
        val fakeVideoList = AppPreferences.getList<FakeVideoItem>("LIST_FAKE_VIDEO")

        // Thêm phần tử mới
        fakeVideoList.add(fakeVideo)

        // Ghi đè list cũ
        AppPreferences.putList("LIST_FAKE_VIDEO", fakeVideoList)

        // Bật flag
        AppUtils.putBooleanPref(this, "CALLING_CALLING", true)
        startFakeCallService()
    }

    private fun appendMessage(message: ChatMessage) {
        // Only the newest message keeps isLast set, so the previous last one is cleared first; the
        // full list is then handed to the adapter and scrolled to its last index.
        if (this.lstMessage.isNotEmpty()) {
            this.lstMessage[this.lstMessage.lastIndex].isLast = false
        }

        this.lstMessage.add(message)
        this.conversationAdapter.setMessages(this.lstMessage)
        binding.messageList.scrollToPosition(this.lstMessage.size - 1)
    }

    private fun buildFakeVideo(): FakeVideoItem {
        var fakeVideo = FakeVideoItem()
        fakeVideo.type = 0
        // Scheduled one second (1000 ms) after the current time.
        fakeVideo.time = System.currentTimeMillis() + 1000
        fakeVideo.name = randomPersonFamous.name
        fakeVideo.avatar = randomPersonFamous.avatar
        fakeVideo.video = randomPersonFamous.video
        return fakeVideo
    }

    private fun bindClickListeners() {
        binding.backIcon.setOnClickListener { onBackClick(this) }

        binding.picIcon.setDebouncedClickListener(500L) {
            try {
                // Both picture icons open the same image document picker; the resume ad is
                // disabled while the picker is open, and onResume turns it back on.
                picMediaLauncher.launch(createOpenDocumentIntent(arrayOf("image/*"), false))
            } catch (e: Exception) {
            }
            com.nlbn.ads.util.AdTracker.getInstance().disableResumeAd(NTDViewMyConversationActivity::class.java)
        }

        binding.picPreviewIcon.setDebouncedClickListener(500L) {
            try {
                picMediaLauncher.launch(createOpenDocumentIntent(arrayOf("image/*"), false))
            } catch (e: Exception) {
            }
            com.nlbn.ads.util.AdTracker.getInstance().disableResumeAd(NTDViewMyConversationActivity::class.java)
        }

        binding.deletePicPreviewIcon.setDebouncedClickListener(500L) {
            updatePicturePreview("hide")
            selectedLabel = ""
            // With no image and no text left, the input bar returns to its idle mic/like state.
            if (binding.messageInput.text.toString() == "") {
                updateInputState("cancel")
            }
        }


        binding.micIcon.setDebouncedClickListener(500L) {
            // While composing, the mic icon works as a cancel button; otherwise it opens the voice
            // duration dialog.
            if (inputActive) {
                updateInputState("cancel")
            } else {
                showDurationDialog()
            }
        }

        binding.likeIcon.setDebouncedClickListener(500L) {
            if (inputActive) {
                // Toggles the send/receive choice card; its two option listeners are set again on
                // each tap.
                updateTypeSend(if (binding.typeSendCard.visibility == View.VISIBLE) "hide" else "show")
                binding.sendLayout.setOnClickListener { onSendOptionClick(this@NTDViewMyConversationActivity, it) }
                binding.receiveLayout.setOnClickListener { onReceiveOptionClick(this@NTDViewMyConversationActivity, it) }
            } else {
                showToast(this@NTDViewMyConversationActivity, "Like", Gravity.CENTER)
            }
        }

        binding.typeSendView.setDebouncedClickListener(500L) {
            updateTypeSend("hide")
        }


        binding.topVideoIcon.setDebouncedClickListener(500L) {
            // Video and voice buttons behave the same: the interstitial is shown first only when
            // isPremiumReady holds, and either way startCall runs.
            if (isPremiumReady()) {
                InterstitialAdManager.showCallMessAdThenNext(this@NTDViewMyConversationActivity) {
                    startCall()
                }
            } else {
                startCall()
            }
        }
        binding.topVoiceIcon.setDebouncedClickListener(500L) {
            if (isPremiumReady()) {
                InterstitialAdManager.showCallMessAdThenNext(this@NTDViewMyConversationActivity) {
                    startCall()
                }
            } else {
                startCall()
            }
        }

        binding.messageInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?,
                                           i: Int,
                                           i2: Int,
                                           i3: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence,
                                       i: Int,
                                       i2: Int,
                                       i3: Int) {
                // Any non-empty text enters compose mode and empty text cancels it; programmatic
                // setText("") in sendMessage also lands here.
                updateInputState(if (charSequence.toString() != "") "enter" else "cancel")
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
    }

    private fun onBackClick(activity: NTDViewMyConversationActivity) {
        activity.onBackPressed()
    }


    private fun onSendOptionClick(activity: NTDViewMyConversationActivity, view: View) {
        activity.sendMessage("send", activity.binding.messageInput.text.toString())
        activity.updateTypeSend("hide")
    }

    private fun onReceiveOptionClick(activity: NTDViewMyConversationActivity, view: View) {
        activity.sendMessage("receive", activity.binding.messageInput.text.toString())
        activity.updateTypeSend("hide")
    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity is started, as the Activity Result API requires.
     */
    private val picMediaLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleImageResult(this, result)
    }

    private fun loadSelectedPerson() {
        // Every sample is checked, so if several share the conversation name, the last one wins;
        // with no match randomPersonFamous stays uninitialized.
        val samples = PrankContent.buildCallSamples(this)
        for (person: FamousPerson in samples) {
            if (person.name == conversation?.name) {
                this.randomPersonFamous = person
            }
        }
    }

    private fun getFamousAdapterInstance(): SampleMessageAdapter {
        return lazyFamousAdapter.value
    }

    /**
     * The adapter is created on first access and the same instance is reused for every later
     * setData and setCallback.
     */
    private val lazyFamousAdapter = lazy {
        SampleMessageAdapter()
    }


    private fun sampleMessagesFor(name: String): List<NTDViewMyConversationAutoActivity.SampleMessage> {
        // Every branch, including else, returns PrankContent.buildConversations(this).
        return when (name) {
            "Santa clause 1" ->
                PrankContent.buildConversations(this)

            "Santa clause 2" ->
                PrankContent.buildConversations(this)

            "Santa clause 3" ->
                PrankContent.buildConversations(this)

            "Santa clause 4" ->
                PrankContent.buildConversations(this)

            "Santa clause 5" ->
                PrankContent.buildConversations(this)

            "Santa clause 6" ->
                PrankContent.buildConversations(this)

            else -> PrankContent.buildConversations(this)
        }
    }

    private fun handleImageResult(activity: NTDViewMyConversationActivity, result: ActivityResult) {
        // Cancelled picks or results without data leave the current selection as it is.
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            if (intent != null) {
                val uri = intent.data
                if (uri != null) {
                    // Persistable permission keeps the URI string, stored later as the message
                    // imageUri, readable after this result.
                    takePersistableUriAccess(activity, uri, intent.flags)
                    // selectedLabel is set right away; the bitmap for the preview is decoded on a
                    // separate thread so the main thread is not blocked.
                    activity.selectedLabel = uri.toString()
                    Thread {
                        loadBitmapAsync(activity, uri)
                    }.start()
                } else {
                    Log.d("PhotoPicker", "No media selected")
                }
            }
        }
    }

    private fun loadBitmapAsync(activity: NTDViewMyConversationActivity, uri: Uri) {
        val bitmap = BitmapLoader.loadBitmap(activity, uri)
        bitmap?.let {
            // View updates must run on the main thread, so the preview is posted to the main
            // looper; a null bitmap shows no preview.
            Handler(Looper.getMainLooper()).post {
                showPreview(activity,it)
            }
        }
    }

    private fun showPreview(activity: NTDViewMyConversationActivity, bitmap: Bitmap) {
        // Entering compose mode here makes the send option available even when no text has been
        // typed.
        activity.updateInputState("enter")
        activity.updatePicturePreview("show")

        val outWidth = 480
        // Keeps the aspect ratio at a width of 480 px using integer math: a 1200x900 bitmap
        // becomes 480x360.
        val outHeight = bitmap.height * outWidth / bitmap.width
        activity.binding.picPreviewIcon.setImageBitmap(
            Bitmap.createScaledBitmap(bitmap, outWidth, outHeight, false)
        )
    }

    /**
     * Keyboard visibility changes from observeKeyboard arrive here and are not acted on.
     */
    override fun onResult(visible: Boolean) {
    }

    private fun setupWindow() {
        val window = window
        // A custom status bar color only takes effect when the window draws system bar backgrounds
        // and the status bar is not translucent.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = resources.getColor(R.color.color_FF2F80ED)
    }

    private fun observeKeyboard(callback: BooleanListener) {
        val MIN_KEYBOARD_HEIGHT_PX = 100
        val MIN_KEYBOARD_HEIGHT_DP = MIN_KEYBOARD_HEIGHT_PX + 48
        // The threshold is 148 dp converted to pixels; at density 2.0 that is 296 px.
        val keyboardMinHeightPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MIN_KEYBOARD_HEIGHT_DP.toFloat(), binding.root.getResources().getDisplayMetrics()).toInt()
        binding.root.getViewTreeObserver().addOnGlobalLayoutListener (object : ViewTreeObserver.OnGlobalLayoutListener {
            private val r = Rect()
            private var wasVisible = false
            override fun onGlobalLayout() {
                binding.root.getWindowVisibleDisplayFrame(r)
                // The keyboard height is estimated as the root view height minus the visible frame
                // height; only changes between visible and hidden reach the callback, tracked per
                // listener in wasVisible.
                val keyboardHeight = binding.root.rootView.height - (r.bottom - r.top)
                val isVisible: Boolean = keyboardHeight >= keyboardMinHeightPx
                if (isVisible == wasVisible) {
                    Log.i("Keyboard state", "Ignoring global layout change...")
                } else {
                    wasVisible = isVisible
                    callback.onResult(isVisible)
                }
            }
        })
    }

    private fun setupConversationView() {
        conversation?.let { conv ->
            val callerAvatarUri = Uri.parse(conv.avatar)
            // The avatar is decoded synchronously on the main thread; if decoding returns null,
            // both image views keep their layout images.
            val bitmap = BitmapLoader.loadBitmap(this, callerAvatarUri)
            bitmap?.let { bmp ->
                Glide.with(this).load(bmp)
                    .error(R.drawable.img_santa)
                    .placeholder(R.drawable.img_santa)

                    .into(binding.profileImage)
                Glide.with(this).load(bmp)
                    .error(R.drawable.img_santa)
                    .placeholder(R.drawable.img_santa)
                    .into(binding.profileBigImage)
            }
            binding.nameText.text = conv.name
            binding.profileText.text = conv.name
            // The famous badge is shown only for conversations with type 1.
            binding.famousIcon.visibility = if (conv.type == 1) View.VISIBLE else View.GONE
        }

        // lstMessage must be initialized before this call, because the adapter receives the same
        // list instance that appendMessage later fills.
        this.conversationAdapter.init(this, EmptyConversationObserver())
        this.conversationAdapter.setMessages(this.lstMessage)
        binding.messageList.layoutManager = LinearLayoutManager(this)
        binding.messageList.adapter = this.conversationAdapter
    }

    private fun observeFamousSelection() {
        this.getFamousAdapterInstance().setCallback(object : PendingStringIntListener {
            override fun onEvent(message: String, position: Int) {
                // sendMessage also consumes any pending image or voice duration. Every sample
                // whose question equals the tapped text adds its answer as a received message.
                sendMessage("send", message)
                for (sample in sampleMessages) {
                    if (sample.question == message) {
                        sendMessage("receive", sample.answer)
                    }
                }
                // The tapped item is removed by its position; tapping position 2 drops the third
                // sample, and the grid is rebound and scrolled back to that index.
                sampleMessages.removeAt(position)
                getFamousAdapterInstance().setData(sampleMessages)
                binding.sampleList.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
                binding.sampleList.scrollToPosition(position)
                binding.sampleList.adapter = getFamousAdapterInstance()
            }

        })
    }

    private fun setupFamousList() {
        sampleMessages = sampleMessagesFor(randomPersonFamous.name).toMutableList()
        getFamousAdapterInstance().setData(sampleMessages)
        val recyclerView = binding.sampleList
        // Samples are laid out in a vertical staggered grid with three columns.
        recyclerView.layoutManager = StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL)
        recyclerView.adapter = getFamousAdapterInstance()
        observeFamousSelection()
    }

    // Quảng cáo trước cuộc gọi chỉ hiện khi đã bật, được đồng ý, có mạng và đã tải xong
    private fun isPremiumReady(): Boolean {
        // Also requires AppUtils.isInterSpaceElapsed; if any condition is false, the call starts
        // without an ad.
        return RemoteFlags.getLoadInterCallMess() &&
            com.nlbn.ads.util.AdConsentChecker.getInstance(this).canRequestAds() &&
            AppUtils.isNetworkAvailable(this) &&
            com.nlbn.ads.util.AdConfigProvider.getInstance().isAdsEnabled() &&
            AppUtils.isInterSpaceElapsed(this) &&
            InterstitialAdManager.getCallMessAd() != null
    }

    override fun attachBaseContext(base: Context) {
        // The base context is wrapped before super so that resources resolve with the wrapped
        // locale.
        super.attachBaseContext(LocaleWrapper.wrapContext(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.binding = MyConversationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The binding is inflated first because the keyboard observer and window setup read it.
        observeKeyboard(this)
        setupWindow()

        this.conversation =
            AppPreferences.getObject<Conversation>("FAKE_CONVERSATION")
        this.lstMessage = ArrayList<ChatMessage>()

        // The header shows the stored name, which is then overwritten with "Santa clause 1" so
        // that loadSelectedPerson matches on that name.
        setupConversationView()
        bindClickListeners()
        conversation?.name = "Santa clause 1"
        loadSelectedPerson()
        // Must follow loadSelectedPerson, because it reads randomPersonFamous.name.
        setupFamousList()
    }

    override fun onResume() {
        super.onResume()
        // The resume ad is enabled on each resume, then disabled again while the CALLING_CALLING
        // flag is set.
        com.nlbn.ads.util.AdTracker.getInstance().enableResumeAd(NTDViewMyConversationActivity::class.java)
        if (AppUtils.getBooleanPref(this, "CALLING_CALLING", false)) {
            com.nlbn.ads.util.AdTracker.getInstance().disableResumeAd(NTDViewMyConversationActivity::class.java)
        }

        if (RemoteFlags.getLoadInterCallMess() &&
            com.nlbn.ads.util.AdConsentChecker.getInstance(this).canRequestAds() && AppUtils.isNetworkAvailable(this)){
            if (com.nlbn.ads.util.AdConfigProvider.getInstance().isAdsEnabled()) {
                // The call interstitial is preloaded only when the same enable, consent, network
                // and ads checks pass and no ad is already cached.
                if (InterstitialAdManager.getCallMessAd() == null) {
                    InterstitialAdManager.loadCallMessAd(this)
                }
            }
        }
    }

    private fun showDurationDialog() {
        val simpleDateFormat = SimpleDateFormat("mm:ss", Locale.getDefault())
        // Progress in seconds is formatted as a duration; UTC avoids a timezone offset, so 75
        // gives 75000 ms and "01:15".
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")

        val dialog = AlertDialog.Builder(this, R.style.SheetDialog).create()
        val bindingDialog: DialogSeekbarBinding = (DialogSeekbarBinding.inflate(LayoutInflater.from(this), null, false))
        dialog.setView(bindingDialog.root)

        val durationSeekbar = bindingDialog.seekbar
        // The range is 0 to 90 seconds, starting at 15; tvTime is set directly below to match the
        // starting value.
        durationSeekbar.setMax(90)
        durationSeekbar.setProgress(15)
        durationSeekbar.setOnSeekbarResult(object : SeekbarListener {

            override fun onProgressChanged(v: View, progress: Int) {
                bindingDialog.tvTime.text = simpleDateFormat.format((1000*progress).toLong())
            }

            override fun onStartTracking(v: View, progress: Int) {
            }

            override fun onStopTracking(v: View) {
            }
        })

        bindingDialog.tvTime.text = simpleDateFormat.format((1000*15).toLong())

        dialog.setCancelable(true)
        dialog.show()

        // Both sizes come from the screen width: on a 1080 px wide screen, the width is 983 px and
        // the height 741 px; they are set after show.
        bindingDialog.root.layoutParams.width = (resources.displayMetrics.widthPixels / 100.0f * 91.11f).toInt()
        bindingDialog.root.layoutParams.height = (resources.displayMetrics.widthPixels / 100.0f * 68.66f).toInt()

        bindingDialog.btnSend.setOnClickListener { onDurationSend(this,bindingDialog, dialog, it) }
        bindingDialog.btnReceive.setOnClickListener { onDurationReceive(this,bindingDialog, dialog, it) }
        bindingDialog.btnCancel.setOnClickListener { dialog.cancel() }
    }

    private fun onDurationSend(activity: NTDViewMyConversationActivity, dialogBinding: DialogSeekbarBinding, dialog: AlertDialog,view: View) {
        // Setting selectedIndex makes sendMessage build a voice message, ignoring the typed text;
        // sendMessage then resets it to -1 and clears the input.
        activity.selectedIndex = dialogBinding.seekbar.progress
        dialog.cancel()
        activity.sendMessage("send", activity.binding.messageInput.text.toString())
    }

    private fun onDurationReceive(activity: NTDViewMyConversationActivity, dialogBinding: DialogSeekbarBinding, dialog: AlertDialog,view: View) {
        activity.selectedIndex = dialogBinding.seekbar.progress
        dialog.cancel()
        activity.sendMessage("receive", activity.binding.messageInput.text.toString())
    }

    private fun startFakeCallService() {
        // The service is started only when it is not already running; from API 29 it is started as
        // a foreground service.
        if (!NTDServiceFakeVideoAfter30sService.getRunning()) {
            val intent = Intent(this, NTDServiceFakeVideoAfter30sService::class.java)
            if (Build.VERSION.SDK_INT >= 29) {
                startForegroundService(intent)
            } else {
                startService(intent)
            }
        }
    }

    private lateinit var binding: MyConversationBinding
    lateinit var conversationAdapter: ChatAdapter
    private var conversation: Conversation? = null
    /**
     * True while text or an image is being composed; set only by updateInputState.
     */
    private var inputActive = false

    /**
     * URI string of the picked image, or empty when none is pending.
     */
    private var selectedLabel = ""
    /**
     * Voice duration in seconds from the dialog, or -1 when none is pending.
     */
    private var selectedIndex = -1
    private lateinit var lstMessage: MutableList<ChatMessage>
    /**
     * Mutable list of canned samples; items are removed as they are tapped.
     */
    private var sampleMessages: MutableList<NTDViewMyConversationAutoActivity.SampleMessage> = ArrayList<NTDViewMyConversationAutoActivity.SampleMessage>()
    private lateinit var randomPersonFamous: FamousPerson

}
