/*
 * Builds a screen that composes a fake chat thread in a Twitter-like style: the user types text,
 * attaches an image or picks a voice length, then chooses whether each message appears as sent or
 * received. Every input ends in sendMessage, which reads the pending imageUri and voiceSeconds
 * fields, derives a message type, appends the message through addMessage and resets those fields.
 * A three-column grid of sample questions posts a question and its matching answers when tapped,
 * then drops that question from the grid. initViews fixes the order: binding, the stored
 * conversation, the message list, listeners, then loadPerson before setupFamousList, which reads
 * randomPersonFamous.
 */
package com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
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
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapter.ConversationAdapter
import app.adapter.SimpleChatMessageAdapter
import app.ads.BitmapLoader
import app.ads.BooleanListener
import app.ads.LocaleWrapper
import app.ads.PendingStringIntListener
import app.binding.DialogSeekbarBinding
import app.binding.MyConversationTwitterBinding
import app.content.PrankContent
import app.util.createOpenDocumentIntent
import app.util.showToast
import app.util.takePersistableUriAccess
import app.util.AppUtils
import com.nlbn.ads.util.AdTracker
import com.santa.clause.christmas.videocall.prankcall.R
import db.ChatMessage
import db.Conversation
import model.FamousPerson
import app.callback.ChatCallback
import prefs.AppPreferences
import listener.SeekbarListener
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Implements BooleanListener so that observeKeyboard can report keyboard visibility changes back
 * to this activity's onResult.
 */
class NTDViewMyConversationTwitterActivity : AppCompatActivity(), BooleanListener {

    private lateinit var binding: MyConversationTwitterBinding
    private var conversation: Conversation? = null
    /**
     * Set by updateSendIcon: true while text or an image is pending; it decides whether ivSent
     * opens the send/receive panel and whether the mic icon cancels input instead of opening the
     * voice dialog.
     */
    private var inputActive = false

    /* adapter */
    lateinit var conversationAdapter: SimpleChatMessageAdapter
    /**
     * Backing list shared with conversationAdapter; addMessage changes it and hands the whole list
     * back to the adapter.
     */
    private lateinit var lstMessage: MutableList<ChatMessage>

    /**
     * Assigned only in loadPerson, when a sample's name equals the conversation name, and read by
     * setupFamousList.
     */
    private lateinit var randomPersonFamous: FamousPerson

    /**
     * An empty string means no image is attached; otherwise it holds the picked URI as text until
     * sendMessage uses it.
     */
    private var imageUri = ""
    /**
     * -1 means no voice message is pending; otherwise it holds the seconds chosen in the voice
     * dialog until sendMessage uses and resets it.
     */
    private var voiceSeconds = -1

    private val famousAdapter: ConversationAdapter by lazy { ConversationAdapter() }

    private var sampleMessages = mutableListOf<NTDViewMyConversationAutoActivity.SampleMessage>()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleWrapper.wrapContext(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }

    private fun initViews() {
        binding = MyConversationTwitterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        observeKeyboard(listener = this)
        initData()

        // Nhận data
        conversation = AppPreferences.getObject("FAKE_CONVERSATION")
        lstMessage = mutableListOf()

        // Set up
        setupMessageList()
        bindClickListeners()

        // Chuẩn bị dữ liệu chat
        conversation?.name = "Santa clause 1"
        loadPerson()
        setupFamousList()
    }

    private fun initData() {}

    /**
     * Enables the resume ad for this screen on each resume, then disables it again while the
     * CALLING_CALLING preference is true.
     */
    override fun onResume() {
        super.onResume()
        AdTracker.getInstance().enableResumeAd(NTDViewMyConversationTwitterActivity::class.java)
        if (AppUtils.getBooleanPref(this, "CALLING_CALLING", false)) {
            AdTracker.getInstance().disableResumeAd(NTDViewMyConversationTwitterActivity::class.java)
        }
    }

    private fun setupMessageList() {
        conversation?.let {
            binding.tvName.text = it.name
            binding.tvUsername.text = "@" + it.username
        }

        // The adapter gets an empty callback and the still-empty lstMessage; messages arrive later
        // through addMessage.
        conversationAdapter = SimpleChatMessageAdapter()
        conversationAdapter.setup(this, object : ChatCallback {

        })
        conversationAdapter.setMessages(lstMessage)
        binding.rcvMessage.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rcvMessage.adapter = conversationAdapter
    }

    private fun setupFamousList() {
        sampleMessages = loadSamples(randomPersonFamous.name)
        famousAdapter.setData(sampleMessages)
        // Three vertical columns; items are placed by height rather than in strict rows.
        binding.rcvSample.layoutManager = StaggeredGridLayoutManager(3, LinearLayoutManager.VERTICAL)
        binding.rcvSample.adapter = famousAdapter
        setupSampleCallback()

    }

    private fun setupSampleCallback() {
        famousAdapter.setCallback(object : PendingStringIntListener {
            // position indexes sampleMessages. The question is posted as outgoing, then each
            // sample with an equal question posts its answer as incoming, so duplicate questions
            // give several answers before the tapped entry is removed.
            override fun onEvent(question: String, position: Int) {
                sendMessage("send", question)
                sampleMessages.forEach {
                    if (it.question == question) {
                        sendMessage("receive", it.answer)
                    }
                }
                sampleMessages.removeAt(position)
                famousAdapter.setData(sampleMessages)
                // After the removal the grid gets a new layout manager, a scroll request and the
                // adapter again, so it redraws from the shortened list.
                binding.rcvSample.layoutManager =
                    StaggeredGridLayoutManager(3, LinearLayoutManager.VERTICAL)
                binding.rcvSample.scrollToPosition(position)
                binding.rcvSample.adapter = famousAdapter
            }
        })
    }

    /**
     * Each branch, else included, returns PrankContent.buildConversations(this), so the result is
     * the same for any name.
     */
    private fun loadSamples(name: String): MutableList<NTDViewMyConversationAutoActivity.SampleMessage> {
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

    private fun loadPerson() {
        val persons = PrankContent.buildCallSamples(this)
        // Scans every sample; if several share the conversation name, the last one wins.
        persons.forEach {
            if (it.name == conversation?.name) randomPersonFamous = it
        }
    }

    /**
     * Xử lý sự kiện nút bấm
     */
    private fun bindClickListeners() {
        binding.ivBack.setOnClickListener { onBackPressed() }
        // Opens the document picker for images with single selection; launch errors are swallowed.
        // The resume ad is then disabled so that coming back from the picker does not show it.
        binding.ivAlbum.setOnClickListener {
            try {
                pickImageLauncher.launch(
                    createOpenDocumentIntent(
                        arrayOf("image/*"),
                        false
                    )
                )
            } catch (_: Exception) {
            }
            AdTracker.getInstance().disableResumeAd(NTDViewMyConversationTwitterActivity::class.java)
        }
        // Drops the attached image; if the text box is empty too, the icons fall back to the mic
        // state.
        binding.ivDelPicPre.setOnClickListener {
            setPictureVisibility("hide")
            imageUri = ""
            if (binding.edtMessage.text.toString() == "") updateSendIcon("cancel")
        }
        binding.ivMicTwitter.setOnClickListener {
            if (inputActive) updateSendIcon("cancel")
            else showVoiceDialog()
        }
        // With input active, each tap toggles the panel and rebinds loSend and loReceive, which
        // both send the typed text and differ only in direction; otherwise a "Like" toast is
        // shown.
        binding.ivSent.setOnClickListener {
            if (inputActive) {
                setSendPanelVisibility(if (binding.cvTypeSend.isVisible) "hide" else "show")
                binding.loSend.setOnClickListener {
                    sendMessage("send", binding.edtMessage.text.toString())
                    setSendPanelVisibility("hide")
                }
                binding.loReceive.setOnClickListener {
                    sendMessage("receive", binding.edtMessage.text.toString())
                    setSendPanelVisibility("hide")
                }
            } else showToast(this, "Like", 17)
        }
        binding.vTypeSend.setOnClickListener { setSendPanelVisibility("hide") }
        binding.edtMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Each change swaps icons: non-empty text gives "enter", empty text gives "cancel",
            // which also hides the keyboard.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateSendIcon(if (s.toString() != "") "enter" else "cancel")
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun showVoiceDialog() {
        // Formats milliseconds as minutes and seconds in UTC so no zone offset shifts the value;
        // slider 75 gives 75000 ms and "01:15".
        val format = SimpleDateFormat("mm:ss", Locale.getDefault())
        format.timeZone = TimeZone.getTimeZone("UTC")
        val dialogBinding = DialogSeekbarBinding.inflate(LayoutInflater.from(this), null, false)
        /* binding dialog */
        with(dialogBinding) {
            // The slider runs from 0 to 90 seconds and starts at 15, matching the first label
            // "00:15".
            seekbar.max = 90
            seekbar.progress = 15
            seekbar.setOnSeekbarResult(object : SeekbarListener {
                override fun onStartTracking(v: View, int: Int) {}

                override fun onProgressChanged(v: View, int: Int) {
                    tvTime.text = format.format(int * 1000L)
                }

                override fun onStopTracking(v: View) {}
            })
            tvTime.text = format.format(15000L)
            val dialog = AlertDialog.Builder(this@NTDViewMyConversationTwitterActivity, R.style.SheetDialog)
                .create()
            dialog.setView(root)
            dialog.setCancelable(true)
            dialog.show()
            // Sized from the screen width after show; at 1080 px wide, 10.8 × 91.11 = 983.988
            // gives 983 px wide and 10.8 × 68.66 = 741.528 gives 741 px high.
            root.layoutParams.width = (resources.displayMetrics.widthPixels / 100f * 91.11f).toInt()
            root.layoutParams.height = (resources.displayMetrics.widthPixels / 100f * 68.66f).toInt()
            // Storing the slider value first makes sendMessage build a voice message; the typed
            // text is passed but not used while voiceSeconds is set.
            btnSend.setOnClickListener {
                voiceSeconds = seekbar.progress
                dialog.cancel()
                sendMessage("send", binding.edtMessage.text.toString())
            }
            btnReceive.setOnClickListener {
                voiceSeconds = seekbar.progress
                dialog.cancel()
                sendMessage("receive", binding.edtMessage.text.toString())
            }
            btnCancel.setOnClickListener { dialog.cancel() }
        }
    }

    /**
     * Counts the keyboard as shown when the root view's height exceeds the visible window frame by
     * at least keyboardHeightDp, and reports only changes of state.
     */
    private fun observeKeyboard(listener: BooleanListener) {
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            private var keyboardVisible = false
            private val baseHeightDp = 100
            // 100 + 48 = 148 dp; at density 2.0 that is 296 px.
            private val keyboardHeightDp = baseHeightDp + 48

            private val visibleFrame = Rect()

            override fun onGlobalLayout() {
                val heightDiffPx = TypedValue
                    .applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        keyboardHeightDp.toFloat(),
                        binding.root.resources.displayMetrics
                    )
                    .toInt()

                binding.root.getWindowVisibleDisplayFrame(visibleFrame)

                // Example: root height 2000 px with a visible frame from 0 to 1400 gives 600 px,
                // which is at least 296, so the keyboard counts as visible.
                val heightDifference = binding.root.rootView.height -
                        (visibleFrame.bottom - visibleFrame.top)
                val isVisible = heightDifference >= heightDiffPx

                // Repeated layouts in the same state return here, so the listener fires once per
                // change.
                if (isVisible == keyboardVisible) {
                    Log.i("Keyboard state", "Ignoring global layout change...")
                    return
                }

                keyboardVisible = isVisible
                listener.onResult(isVisible)
            }
        })
    }

    /**
     * Receives keyboard changes from observeKeyboard; the empty body leaves the screen unchanged.
     */
    override fun onResult(boolean: Boolean) {

    }

    /**
     * "hide" also closes the keyboard; any string other than "hide" or "show" does nothing.
     */
    private fun setSendPanelVisibility(type: String) {
        if (type == "hide") {
            AppUtils.setGone(binding.vTypeSend)
            AppUtils.setGone(binding.cvTypeSend)
            AppUtils.hideKeyboard(this)
        } else if (type == "show") {
            AppUtils.setVisible(binding.vTypeSend)
            AppUtils.setVisible(binding.cvTypeSend)
        }
    }

    private fun setPictureVisibility(type: String) {
        if (type == "show") {
            AppUtils.setVisible(binding.cvPicture)
            AppUtils.setVisible(binding.ivDelPicPre)
        } else if (type == "hide") {
            AppUtils.setGone(binding.cvPicture)
            AppUtils.setGone(binding.ivDelPicPre)
        }
    }

    /**
     * "enter" shows the send icon and marks input active; "cancel" restores the mic, hides the
     * send icon only when the text is empty and closes the keyboard; other flags are ignored.
     */
    private fun updateSendIcon(flag: String) {
        if (flag == "enter") {
            binding.ivMicTwitter.visibility = View.GONE
            AppUtils.setVisible(binding.ivSent)
            binding.ivSent.setImageResource(R.drawable.ic_send_twitter)
            inputActive = true
        } else if (flag == "cancel") {
            binding.ivMicTwitter.visibility = View.VISIBLE
            binding.ivMicTwitter.setImageResource(R.drawable.ic_micro_twitter)
            if (binding.edtMessage.text.toString() == "") AppUtils.setGone(binding.ivSent)
            binding.ivSent.setImageResource(R.drawable.ic_send_twitter)
            inputActive = false
            AppUtils.hideKeyboard(this)
        }
    }

    private fun sendMessage(role: String, message: String) {
        val chatMessage = ChatMessage()

        conversation?.let {
            chatMessage.conversationId = it.id
            chatMessage.avatar = it.avatar
        }

        // Voice wins: with voiceSeconds set only the duration is filled, and the text and image
        // are skipped.
        if (voiceSeconds != -1) chatMessage.duration = voiceSeconds
        else {
            if (imageUri != "") {
                setPictureVisibility("hide")
                chatMessage.imageUri = imageUri
            }
            chatMessage.text = message
        }

        // The checks treat -1 and the empty string as unset; text "hi" with an image gives
        // TYPE_MESSAGE_TEXT_IMAGE, and the order puts voice first.
        chatMessage.type = when {
            chatMessage.duration != -1 -> "TYPE_MESSAGE_VOICE"
            chatMessage.text != "" && chatMessage.imageUri != "" -> "TYPE_MESSAGE_TEXT_IMAGE"
            chatMessage.text != "" -> "TYPE_MESSAGE_TEXT"
            chatMessage.imageUri != "" -> "TYPE_MESSAGE_IMAGE"
            else -> ""
        }
        // 0 marks an outgoing message, any other role gives 1, incoming.
        chatMessage.direction = if (role == "send") 0 else 1
        addMessage(chatMessage)
        // Clearing the text fires the TextWatcher, which returns the icons to the cancel state;
        // the pending image and voice are reset so the next message starts empty.
        binding.edtMessage.setText("")
        imageUri = ""
        voiceSeconds = -1
    }

    private fun addMessage(chatMessage: ChatMessage) {
        // Clears isLast on the previous last message before the append, so at most the new entry
        // keeps its flag.
        if (lstMessage.isNotEmpty()) lstMessage[lstMessage.lastIndex].isLast = false
        lstMessage.add(chatMessage)
        conversationAdapter.setMessages(lstMessage)
        // Scrolls to the new last index, which is size - 1.
        binding.rcvMessage.scrollToPosition(lstMessage.size - 1)
    }

    /**
     * Registered as a property initializer so that registration happens before the activity
     * starts, as the Activity Result API requires.
     */
    private val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val intent = result.data ?: return@registerForActivityResult
            val imageUri = intent.data

            if (imageUri != null) {
                // Keeps persistable read access using the flags returned with the result, so the
                // stored URI string stays readable later.
                takePersistableUriAccess(this, imageUri, intent.flags)
                this.imageUri = imageUri.toString()

                // Decodes once off the main thread as a check; if that fails nothing changes,
                // otherwise the main thread decodes again from the stored string, switches icons
                // and sizes the preview.
                Thread {
                    BitmapLoader.loadBitmap(this, imageUri) ?: return@Thread
                    Handler(Looper.getMainLooper()).post {
                        updateSendIcon("enter")
                        setPictureVisibility("show")
                        val bitmap = BitmapLoader.loadBitmap(this, Uri.parse(this.imageUri))
                            ?: return@post
                        val newSize = computeImageSize(bitmap)
                        binding.ivPicPre.layoutParams.width = newSize[0]
                        binding.ivPicPre.layoutParams.height = newSize[1]
                        binding.ivPicPre.setImageBitmap(bitmap)
                    }
                }.start()
            } else Log.d("PhotoPicker", "No media selected")
        }
    }

    /**
     * Wide images (width > height) scale to 55% of the screen width, others to 34%, keeping the
     * aspect ratio; at 1080 px, 400×300 gives 594×445 and 300×600 gives 367×734.
     */
    private fun computeImageSize(bitmap: Bitmap): IntArray {
        return if (bitmap.width > bitmap.height) {
            // Chiều rộng 55%
            val bitmap0 = resources.displayMetrics.widthPixels * 55f / 100f
            val bitmap1 = Bitmap.createScaledBitmap(
                bitmap,
                bitmap0.toInt(),
                (bitmap0 * bitmap.height / bitmap.width).toInt(),
                false
            )
            intArrayOf(bitmap1.width, bitmap1.height)
        } else {
            // Chiều rộng 34%
            val bitmap0 = resources.displayMetrics.widthPixels * 34 / 100f
            val bitmap1 = Bitmap.createScaledBitmap(
                bitmap,
                bitmap0.toInt(),
                (bitmap0 * bitmap.height / bitmap.width).toInt(),
                false
            )
            intArrayOf(bitmap1.width, bitmap1.height)
        }
    }
}
