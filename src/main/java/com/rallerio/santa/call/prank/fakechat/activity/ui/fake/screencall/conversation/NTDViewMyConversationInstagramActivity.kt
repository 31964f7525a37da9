/*
 * Shows a scripted chat screen where the user writes messages and posts each one either as sent or
 * as received, with optional picked pictures and voice clips of a chosen length. It starts from a
 * conversation stored in preferences and keeps the message list in memory, pushing the whole list
 * to the chat adapter after every change. A grid of canned questions appends a question and its
 * matching answers in one tap. The call buttons may show an interstitial ad first, then queue a
 * fake video item in preferences and start the background service that delivers it. Shared input
 * state lives in the fields photoUri, voiceDuration and inputActive, which sendMessage reads and
 * then resets.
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
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.ads.BitmapLoader
import app.ads.BooleanListener
import app.ads.InterstitialAdManager
import app.ads.LocaleWrapper
import app.ads.PendingStringIntListener
import app.adapter.ChatMessageAdapter
import app.adapter.SampleMessageAdapter
import app.binding.DialogSeekbarBinding
import app.binding.MyConversationInstagramBinding
import app.content.PrankContent
import app.content.RemoteFlags
import app.util.createOpenDocumentIntent
import app.util.showToast
import app.util.takePersistableUriAccess
import app.util.AppUtils
import prefs.AppPreferences

import com.nlbn.ads.util.AdConfigProvider
import com.nlbn.ads.util.AdConsentChecker
import com.nlbn.ads.util.AdTracker
import com.santa.clause.christmas.videocall.prankcall.R
import com.rallerio.santa.call.prank.fakechat.service.NTDServiceFakeVideoAfter30sService

import db.ChatMessage
import db.Conversation
import video.FakeVideoItem
import model.FamousPerson
import app.callback.ChatCallback
import listener.SeekbarListener

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Implements BooleanListener so that onCreate can pass the activity itself to observeKeyboard as
 * the callback for keyboard open and close changes.
 */
class NTDViewMyConversationInstagramActivity : AppCompatActivity() ,BooleanListener {

    /**
     * Loaded from the "FAKE_CONVERSATION" preference in onCreate; every use goes through a safe
     * call, so a missing object only skips the name, avatar and matching steps.
     */
    private var conversation: Conversation? = null
    /**
     * Holds every message shown, oldest first; appendMessage is the only method that adds to it,
     * and it passes the whole list to the adapter each time.
     */
    private var messages: MutableList<ChatMessage> = mutableListOf()
    private lateinit var randomPersonFamous: FamousPerson
    private lateinit var binding: MyConversationInstagramBinding
    /**
     * String form of the picked image Uri, where an empty string means no picture is pending;
     * sendMessage attaches it to the next non-voice message and then clears it.
     */
    private var photoUri: String = ("")
    /**
     * Clip length in seconds chosen in the duration dialog; -1 means the next message is not a
     * voice clip.
     */
    private var voiceDuration: Int = -1
    /**
     * Mirrors the last setInputState call: true after "enter", false after "cancel". The mic and
     * like buttons branch on it.
     */
    private var inputActive: Boolean = false
    lateinit var conversationAdapter: ChatMessageAdapter
    /**
     * Backs famousAdapter, so positions in this list must match the indexes the adapter reports
     * back to the callback in setupFamousCallback.
     */
    private var sampleMessages: MutableList<NTDViewMyConversationAutoActivity.SampleMessage> = mutableListOf()
    private val famousAdapter by lazy { SampleMessageAdapter() }

    private fun setupStatusBar() {
        val window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = resources.getColor(R.color.color_FF2F80ED)
    }

    /**
     * Registers a layout listener on the root view that compares the root height with the visible
     * window frame. It calls the callback only when the open or closed state flips, not on every
     * layout pass.
     */
    private fun observeKeyboard(callback: BooleanListener) {
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            private var keyboardOpen: Boolean = false
            private val minDp = 100
            private val thresholdDp = minDp + 48
            private val visibleFrame = Rect()

            override fun onGlobalLayout() {
                // The threshold is 148 dp, converted to pixels for this display; at a density of
                // 3.0 that is 444 px of hidden height.
                val threshold = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    thresholdDp.toFloat(),
                    binding.root.resources.displayMetrics
                ).toInt()

                binding.root.getWindowVisibleDisplayFrame(visibleFrame)

                val screenHeight = binding.root.rootView.height
                val visibleHeight = visibleFrame.bottom - visibleFrame.top
                // The height hidden below the visible frame; a 2400 px root with a visible frame
                // of 1500 px gives 900, which passes a 444 px threshold, so the keyboard counts as
                // open.
                val heightDiff = screenHeight - visibleHeight

                // The keyboard counts as open once it hides at least the threshold height
                val isKeyboardOpen = heightDiff >= threshold
                // Layouts fire often, so repeated calls with an unchanged state return early and
                // the callback sees each transition once.
                if (isKeyboardOpen == keyboardOpen) {
                    Log.i("Keyboard state", "Ignoring global layout change...")
                    return
                }

                keyboardOpen = isKeyboardOpen
                callback.onResult(keyboardOpen)
            }
        })
    }

    private fun setupConversation() {
        // The name and username are bound only when a conversation was loaded; the adapter below
        // is created in every case, because appendMessage relies on it.
        conversation?.let {convers->
            // Load the avatar image off the main thread
            Thread { loadAvatar(this) }.start()

            binding.tvName.text = convers.name
            binding.tvUsername.text = convers.username
        }

        conversationAdapter = ChatMessageAdapter()
        conversationAdapter.setup(this, object : ChatCallback {})
        conversationAdapter.setMessages(messages)

        binding.rcvMessage.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rcvMessage.adapter = conversationAdapter
    }

    private fun loadAvatar( activity: NTDViewMyConversationInstagramActivity ) {
        // Runs on the worker thread started in setupConversation. A null bitmap skips the update,
        // and only the view change is posted back to the main looper.
        val avatar = BitmapLoader.loadBitmap(activity, Uri.parse(activity.conversation?.avatar))
        if ( avatar != null ) {
            Handler(Looper.getMainLooper()).post { showAvatar( activity, avatar ) }
        }
    }

    private fun showAvatar( activity: NTDViewMyConversationInstagramActivity, avatar: Bitmap ) {
        val avatarWidth = 480
        // Scales the bitmap to 480 px wide and keeps its aspect ratio: a 1000 x 800 source becomes
        // 480 x 384 (800 * 480 / 1000).
        activity.binding.ivProfile.setImageBitmap(Bitmap.createScaledBitmap(avatar, avatarWidth, avatar.height * avatarWidth / avatar.width, false))
    }

    private  fun setupFamousCallback( ) {
        famousAdapter.setCallback( object : PendingStringIntListener {
            // A tap first posts the question as sent and then posts every sample answer whose
            // question equals it as received. Duplicate questions therefore yield one answer each.
            override fun onEvent(pending: String, index: Int) {

                sendMessage("send", pending)
                for ( sample in sampleMessages ) {
                    if ( sample.question == pending) {sendMessage("receive", sample.answer) }
                }
                // Removes the tapped entry by the adapter index, then rebinds the data, the layout
                // manager and the adapter so the grid redraws near the same position.
                sampleMessages.removeAt(index)
                famousAdapter.setData(sampleMessages)
                binding.rcvSample.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
                binding.rcvSample.scrollToPosition(index)
                binding.rcvSample.adapter = famousAdapter
            }
        })
    }

    private fun setupSampleList() {
        // randomPersonFamous must already be set by matchRandomPerson, or this read throws.
        sampleMessages = sampleMessagesFor(randomPersonFamous.name)
        famousAdapter.setData(sampleMessages)
        binding.rcvSample.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        binding.rcvSample.adapter = famousAdapter
        setupFamousCallback()
    }

    private fun canShowAd(): Boolean {
        // Every one of these conditions must hold, including the minimum interval between
        // interstitials and an ad already loaded; otherwise the call buttons skip the ad.
        return RemoteFlags.getLoadInterCallMess() && AdConsentChecker.getInstance(this).canRequestAds() && AppUtils.isNetworkAvailable(this) && AdConfigProvider.getInstance().isAdsEnabled() && AppUtils.isInterSpaceElapsed(this) && InterstitialAdManager.getCallMessAd() != null
    }

    private fun showDurationDialog() {
        val format = SimpleDateFormat("mm:ss", Locale.getDefault())
        // The formatter is used on a duration in milliseconds rather than on a clock time, so UTC
        // keeps the zone offset out of the result: progress 75 becomes 75000 ms and shows "01:15",
        // and the maximum of 90 shows "01:30".
        format.timeZone = TimeZone.getTimeZone("UTC")

        val dialogBinding = DialogSeekbarBinding.inflate(LayoutInflater.from(this), null, false)

        dialogBinding.seekbar.max = 90
        dialogBinding.seekbar.setProgress(15)
        dialogBinding.seekbar.setOnSeekbarResult(object : SeekbarListener {
            override fun onProgressChanged(seekbar: View, progress: Int) {
                val millis = progress * 1000L
                val time = format.format(millis)
                dialogBinding.tvTime.text = time
            }
            override fun onStartTracking(seekbar: View, progress: Int) {}
            override fun onStopTracking(seekbar: View) {}
        })
        // Matches the starting progress of 15, because setting the progress here does not go
        // through the seekbar listener that writes tvTime.
        val voiceTime = 15000L
        val time = format.format(voiceTime)
        dialogBinding.tvTime.text = time

        val dialog = AlertDialog.Builder(this, R.style.SheetDialog).create()
        dialog.setView(dialogBinding.root)
        dialog.setCancelable(true)
        dialog.show()

        val displayMetric = resources.displayMetrics
        // The size comes from the screen width after show(): a 1080 px wide screen gives 983 x 741
        // px (1080 / 100 * 91.11 and 1080 / 100 * 68.66, truncated).
        dialogBinding.root.layoutParams.width = (displayMetric.widthPixels / 100.0F * 91.11F).toInt()
        dialogBinding.root.layoutParams.height = (displayMetric.widthPixels / 100.0F * 68.66F).toInt()

        val activity = this
        dialogBinding.btnSend.setOnClickListener { view -> onSendVoiceClick(activity, dialogBinding, dialog, view) }
        dialogBinding.btnReceive.setOnClickListener { view -> onReceiveVoiceClick(activity, dialogBinding, dialog, view) }
        dialogBinding.btnCancel.setOnClickListener { view -> onCancelDialogClick(dialog, view) }
    }

    private fun onSendVoiceClick(activity: NTDViewMyConversationInstagramActivity, dialogBinding: DialogSeekbarBinding, dialog: AlertDialog, view: View) {
        // The duration must be stored before sendMessage, which reads voiceDuration to turn the
        // message into a voice clip and then resets it to -1.
        activity.voiceDuration = dialogBinding.seekbar.getProgress()
        dialog.cancel()
        activity.sendMessage("send", activity.binding.edtMessage.text.toString())
    }

    private fun onReceiveVoiceClick(activity: NTDViewMyConversationInstagramActivity, dialogBinding: DialogSeekbarBinding, dialog: AlertDialog, view: View) {
        activity.voiceDuration = dialogBinding.seekbar.getProgress()
        dialog.cancel()
        activity.sendMessage("receive", activity.binding.edtMessage.text.toString())
    }

    private fun onCancelDialogClick(dialog: AlertDialog, view: View) {
        dialog.cancel()
    }

    private fun startFakeVideoService() {
        // Starts the service only if it reports that it is not running. From Android Q onward it
        // uses startForegroundService.
        if (!NTDServiceFakeVideoAfter30sService.getRunning()) {
            val intent = Intent(this, NTDServiceFakeVideoAfter30sService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) startForegroundService(intent) else startService(intent)
        }
    }

    private fun currentTime(): String {
        val sdf = SimpleDateFormat("hh:mm a", Locale.getDefault())
        return sdf.format(Date())
    }

    /**
     * Builds one message from the pending input state and appends it. direction "send" maps to 0
     * and any other string maps to 1. It then clears the text field, the picture and the duration,
     * so each call consumes the input exactly once.
     */
    private fun sendMessage(direction: String, text: String) {
        val message = ChatMessage()
        conversation?.let { convers ->
            message.avatar = convers.avatar
        }

        // A pending voice duration takes priority: the message gets only the duration, and the
        // text and the picture are not attached.
        if ( voiceDuration != -1 ) {
            message.duration = voiceDuration
        } else {
            if ( photoUri != "" ) {
                message.imageUri = photoUri
                setPictureVisible("hide")
            }
            message.text = text
        }

        // The first matching branch wins: a duration other than -1 means voice, then text with an
        // image, then text alone, then image alone, and an empty type when nothing is set.
        val type = when {
            message.duration != -1 -> "TYPE_MESSAGE_VOICE"
            message.text != "" && message.imageUri != "" -> "TYPE_MESSAGE_TEXT_IMAGE"
            message.text != "" -> "TYPE_MESSAGE_TEXT"
            message.imageUri != "" -> "TYPE_MESSAGE_IMAGE"
            else -> ""
        }
        message.type = type
        message.direction = if (direction == "send") 0 else 1

        appendMessage(message)
        // Clearing the field triggers the text watcher with empty text, which puts the input bar
        // back in its "cancel" state.
        binding.edtMessage.setText("")
        photoUri = ""
        voiceDuration = -1
    }

    private fun setInputState(event: String) {
        // "enter" swaps the camera, mic, album and sticker icons for the search icon and the send
        // label; "cancel" reverses this and hides the keyboard. Any other event string changes
        // nothing.
        if ( event == "enter" ) {
            AppUtils.setGone(binding.ivCamera)
            AppUtils.setVisible(binding.ivSearch)
            AppUtils.setGone(binding.ivMic)
            AppUtils.setGone(binding.ivAlbum)
            AppUtils.setGone(binding.ivSticker)
            AppUtils.setVisible(binding.tvSent)
            AppUtils.setGone(binding.loMic)
            inputActive = true
        } else if ( event == "cancel" ) {
            AppUtils.setVisible(binding.ivCamera)
            AppUtils.setGone(binding.ivSearch)
            AppUtils.setVisible(binding.ivMic)
            AppUtils.setVisible(binding.ivAlbum)
            AppUtils.setVisible(binding.ivSticker)
            AppUtils.setVisible(binding.loMic)
            // The send label stays visible while text remains, for example when a picture is
            // deleted while the text is kept.
            if (binding.edtMessage.text.toString() == "") {
                AppUtils.setGone(binding.tvSent)
            }
            inputActive = false
            AppUtils.hideKeyboard(this)
        }
    }

    private fun setPictureVisible(event: String) {
        if ( event == "show" ) {
            AppUtils.setVisible(binding.cvPicture)
            AppUtils.setVisible(binding.ivDelPicPre)
        } else if ( event == "hide" ) {
            AppUtils.setGone(binding.cvPicture)
            AppUtils.setGone(binding.ivDelPicPre)
        }
    }

    private fun setTypeSendVisible(event: String) {
        if ( event == "hide" ) {
            AppUtils.setGone(binding.vTypeSend)
            AppUtils.setGone(binding.cvTypeSend)
            AppUtils.hideKeyboard(this)
        } else if ( event == "show" ) {
            AppUtils.setVisible(binding.vTypeSend)
            AppUtils.setVisible(binding.cvTypeSend)
        }
    }

    private fun startCall() {
        val video = buildFakeVideoItem()
        // Appends the new item to the stored "LIST_FAKE_VIDEO" list instead of replacing it, then
        // sets the "CALLING_CALLING" flag that onResume reads before the service starts.
        val current = AppPreferences.getList<FakeVideoItem>("LIST_FAKE_VIDEO")
        current.add( video )
        AppPreferences.putList( "LIST_FAKE_VIDEO", current )
        AppUtils.putBooleanPref(this, "CALLING_CALLING", true)
        startFakeVideoService()
    }

    private fun appendMessage(message: ChatMessage) {
        // Only the newest message keeps isLast set, so the previous last entry is cleared before
        // the append.
        if (messages.isNotEmpty()) messages[messages.size - 1].isLast = false
        messages.add(message)
        conversationAdapter.setMessages(messages)
        binding.tvTime.text = currentDate() + " AT " + currentTime()
        binding.rcvMessage.scrollToPosition(messages.size - 1)
    }

    private fun buildFakeVideoItem(): FakeVideoItem {
        val fakeVideoItem = FakeVideoItem()
        fakeVideoItem.type = 0
        // The call is scheduled one second after the current time.
        fakeVideoItem.time = System.currentTimeMillis() + 1000
        fakeVideoItem.name = randomPersonFamous.name
        fakeVideoItem.avatar = randomPersonFamous.avatar
        fakeVideoItem.video = randomPersonFamous.video
        return fakeVideoItem
    }

    private fun currentDate(): String {
        // The English locale keeps the month abbreviation in English on every device;
        // appendMessage joins this with currentTime as "<date> AT <time>".
        val sdf = SimpleDateFormat("MMM, d", Locale.ENGLISH)
        return sdf.format(Date())
    }

    private fun bindClickListeners() {
        val activity = this

        binding.ivBack.setOnClickListener { view -> onBackClick(activity, view) }
        binding.ivAlbum.setOnClickListener { view -> onAlbumClick(activity, view) }
        binding.ivCamera.setOnClickListener { view -> onCameraClick(activity, view) }
        binding.ivDelPicPre.setOnClickListener { view -> onDeletePictureClick(activity, view) }
        binding.ivMic.setOnClickListener { view -> onMicClick(activity, view) }
        binding.tvSent.setOnClickListener { view -> onLikeClick(activity, view) }
        binding.vTypeSend.setOnClickListener { view -> onTypeSendClick(activity, view) }
        binding.ivTopCall.setOnClickListener { view -> onCallClick(activity, view) }
        binding.ivTopVideoCall.setOnClickListener { view -> onVideoCallClick(activity, view) }

        // Every edit drives the input bar: non-empty text switches it to "enter" and empty text
        // switches it to "cancel", so inputActive follows the field contents.
        binding.edtMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                setInputState(if (charSequence.toString() != "") "enter" else "cancel")
            }

            override fun afterTextChanged(editable: Editable) {}
        })
    }

    private fun onMicClick(activity: NTDViewMyConversationInstagramActivity, view: View) {
        // While typing, the mic button only closes the input state; the duration dialog opens only
        // when the input is not active.
        if ( activity.inputActive ) {
            activity.setInputState("cancel")
        } else {
            activity.showDurationDialog()
        }
    }

    private fun onLikeClick(activity: NTDViewMyConversationInstagramActivity, view: View) {
        if ( activity.inputActive ) {
            // Toggles the panel that chooses sent or received, and rebinds its two listeners on
            // every open.
            val visible = activity.binding.cvTypeSend.visibility == View.VISIBLE
            activity.setTypeSendVisible( if (visible) "hide" else "show")
            activity.binding.loSend.setOnClickListener { view -> onSendOptionClick(activity, view) }
            activity.binding.loReceive.setOnClickListener { view -> onReceiveOptionClick(activity, view) }
        } else {
            showToast(activity, "Like", 17)
        }
    }

    private fun onSendOptionClick(activity: NTDViewMyConversationInstagramActivity, view: View) {
        activity.sendMessage("send", activity.binding.edtMessage.text.toString())
        activity.setTypeSendVisible("hide")
    }

    private fun onReceiveOptionClick(activity: NTDViewMyConversationInstagramActivity, view: View) {
        activity.sendMessage("receive", activity.binding.edtMessage.text.toString())
        activity.setTypeSendVisible("hide")
    }

    private fun onTypeSendClick(activity: NTDViewMyConversationInstagramActivity, view: View) {
        activity.setTypeSendVisible("hide")
    }

    private fun onCallClick(activity: NTDViewMyConversationInstagramActivity, view: View) {
        if ( activity.canShowAd() ) {
            // When an ad can be shown, startCall runs only in the continuation passed to the ad
            // manager; otherwise it runs at once.
            InterstitialAdManager.showCallMessAdThenNext(activity) { activity.startCall() }
        } else activity.startCall()
    }

    private fun onVideoCallClick(activity: NTDViewMyConversationInstagramActivity, view: View) {
        if ( activity.canShowAd() ) {
            InterstitialAdManager.showCallMessAdThenNext(activity) { activity.startCall() }
        } else activity.startCall()
    }

    private fun onBackClick(activity: NTDViewMyConversationInstagramActivity, view: View) {
        activity.onBackPressed()
    }

    private fun onAlbumClick(activity: NTDViewMyConversationInstagramActivity, view: View) {
        try {
            activity.pickImage.launch(createOpenDocumentIntent(arrayOf("image/*"), false))
        } catch ( _: Exception) { }
        // Turns off the resume ad for this activity while the picker is open; onResume turns it
        // back on, unless a call is pending.
        AdTracker.getInstance().disableResumeAd(NTDViewMyConversationInstagramActivity::class.java)
    }

    private fun onCameraClick(activity: NTDViewMyConversationInstagramActivity, view: View) {
        try {
            activity.pickImage.launch(createOpenDocumentIntent(arrayOf("image/*"), false))
        } catch ( _: Exception) { }
        AdTracker.getInstance().disableResumeAd(NTDViewMyConversationInstagramActivity::class.java)
    }

    private fun onDeletePictureClick(activity: NTDViewMyConversationInstagramActivity, view: View) {
        activity.setPictureVisible("hide")
        // Clearing photoUri keeps the removed picture out of the next sendMessage call.
        activity.photoUri = ""
        if (activity.binding.edtMessage.text.toString() == "") {
            activity.setInputState("cancel")
        }
    }

    private fun matchRandomPerson() {
        val persons = PrankContent.buildCallSamples(this)
        for ( person in persons ) {
            // When several persons share the conversation name, the last one in the list wins.
            // When none matches, randomPersonFamous stays unset.
            if ( person.name == conversation?.name ) randomPersonFamous = person
        }
    }

    override fun onResult(value: Boolean) {
    }

    private fun sampleMessagesFor( name: String ): MutableList<NTDViewMyConversationAutoActivity.SampleMessage> {
        // Every branch, including else, returns PrankContent.buildConversations(this), so the
        // result does not depend on the name.
        return when (name) {
            "Santa clause 1" -> PrankContent.buildConversations(this)
            "Santa clause 2" -> PrankContent.buildConversations(this)
            "Santa clause 3" -> PrankContent.buildConversations(this)
            "Santa clause 4" -> PrankContent.buildConversations(this)
            "Santa clause 5" -> PrankContent.buildConversations(this)
            "Santa clause 6" -> PrankContent.buildConversations(this)
            else -> PrankContent.buildConversations(this)
        }
    }

    /**
     * Declared as a property so the registration happens while the activity is being constructed,
     * before it starts, as the Activity Result API requires.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handlePickResult(this, result)
    }

    private fun loadPickedImage( activity: NTDViewMyConversationInstagramActivity, uri: Uri ) {
        val avatar = BitmapLoader.loadBitmap(activity, uri)
        if ( avatar != null ) {
            Handler(Looper.getMainLooper()).post { showPickedImage( activity, avatar ) }
        }
    }

    private fun showPickedImage( activity: NTDViewMyConversationInstagramActivity, bitmap: Bitmap ) {
        activity.setInputState("enter")
        activity.setPictureVisible("show")
        val avatarWidth = 480
        activity.binding.ivPicPre.setImageBitmap(Bitmap.createScaledBitmap(bitmap, avatarWidth, bitmap.height * avatarWidth / bitmap.width, false))
    }

    private fun handlePickResult( activity: NTDViewMyConversationInstagramActivity, result: ActivityResult? ) {
        // Only a RESULT_OK result that carries a data Uri is used; a cancelled pick leaves
        // photoUri unchanged.
        if (result?.resultCode  == Activity.RESULT_OK ) {
            result.data?.also { data ->
                data.data?.also { uri ->
                    takePersistableUriAccess(activity, uri, data.flags)
                    activity.photoUri = "$uri"
                    Thread { loadPickedImage( activity, uri ) }.start()
                } ?: run { Log.d("PhotoPicker", "No media selected") }
            }
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context before super so that resources resolve through the context
        // returned by LocaleWrapper.
        val localeManager = LocaleWrapper.wrapContext(newBase)
        super.attachBaseContext(localeManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MyConversationInstagramBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupStatusBar()
        // Must run after setContentView, because the listener reads binding.root.
        observeKeyboard(this)

        conversation = AppPreferences.getObject("FAKE_CONVERSATION")
        messages = mutableListOf()
        setupConversation()

        bindClickListeners()
        // Overwrites the loaded name before matching, so matchRandomPerson compares the sample
        // persons against "Santa clause 1" rather than the stored name.
        conversation?.name = "Santa clause 1"
        matchRandomPerson()
        setupSampleList()
    }

    override fun onResume() {
        super.onResume()
        AdTracker.getInstance().enableResumeAd(NTDViewMyConversationInstagramActivity::class.java)

        // A pending call from startCall keeps the resume ad off after it is first re-enabled
        // above.
        if (AppUtils.getBooleanPref(this, "CALLING_CALLING", false)) {
            AdTracker.getInstance().disableResumeAd(NTDViewMyConversationInstagramActivity::class.java)
        }

        // Preloads the interstitial only when none is held. This check leaves out the interval
        // test that canShowAd applies when the ad is shown.
        if (RemoteFlags.getLoadInterCallMess() && AdConsentChecker.getInstance(this).canRequestAds() && AppUtils.isNetworkAvailable(this) && AdConfigProvider.getInstance().isAdsEnabled() && InterstitialAdManager.getCallMessAd() == null) {
            InterstitialAdManager.loadCallMessAd(this)
        }
    }
}
