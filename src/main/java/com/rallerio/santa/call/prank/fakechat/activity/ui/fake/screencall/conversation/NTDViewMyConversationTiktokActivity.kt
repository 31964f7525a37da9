/*
 * A chat-mock screen. It loads a stored conversation from preferences and shows its avatar and
 * name. The user builds text or image messages and chooses whether each one appears as sent or
 * received, and suggestion chips add a question together with its matching answers. The compose
 * state (pictureUri, pendingIndex, sendEnabled) is shared by the picker, the text watcher and
 * addMessage, which resets it after every message. onCreate must read the conversation, create
 * lstMessage and find the matching person before the recyclers are set up.
 */
package com.rallerio.santa.call.prank.fakechat.activity.ui.fake.screencall.conversation

import model.FamousPerson
import android.content.Context
import android.content.Intent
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
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.nlbn.ads.util.AdTracker
import com.santa.clause.christmas.videocall.prankcall.R
import db.ChatMessage
import db.Conversation
import app.content.PrankContent
import app.callback.ChatCallback
import app.binding.ActivityMyConversationTiktokBinding
import app.util.AppUtils
import app.adapter.ChatMessageAdapter2
import app.adapter.SampleMessageAdapter
import prefs.AppPreferences
import app.ads.BitmapLoader
import app.ads.BooleanListener
import app.ads.LocaleWrapper
import app.ads.PendingStringIntListener
import app.util.takePersistableUriAccess
import app.util.showToast
import app.util.createOpenDocumentIntent

/**
 * Acts as the BooleanListener for observeKeyboard, so keyboard open and close transitions arrive
 * in onResult.
 */
class NTDViewMyConversationTiktokActivity : MyConversationTiktokActivityBase(), BooleanListener {

    private lateinit var binding: ActivityMyConversationTiktokBinding
    lateinit var conversationAdapter: ChatMessageAdapter2
    /**
     * Stays null when nothing is stored under "FAKE_CONVERSATION". In that case the avatar and
     * name are skipped and new messages get no avatar.
     */
    private var conversation: Conversation? = null

    private lateinit var lstMessage: MutableList<ChatMessage>
    /**
     * An empty string means no image is attached. The picker sets it, and both addMessage and the
     * delete button clear it.
     */
    private var pictureUri: String = ""
    /**
     * ivEnter only opens the send/receive chooser while this is true. It is changed only through
     * setSendButton.
     */
    private var sendEnabled: Boolean = false
    /**
     * Any value other than -1 makes addMessage store it as a duration, which produces a voice
     * message and ignores the text and image.
     */
    private var pendingIndex: Int = -1
    /**
     * Lazy, so every rebind in setupAdapterListener reuses one adapter instance and its callback.
     */
    private val adapterLazy = lazy { SampleMessageAdapter() }
    /**
     * The suggestions not yet used. Tapping a suggestion removes it by position.
     */
    private var autoMessages: MutableList<NTDViewMyConversationAutoActivity.SampleMessage> = mutableListOf()
    private lateinit var randomPersonFamous: FamousPerson

    /**
     * A result that is cancelled or has no data leaves the compose state untouched.
     */
    private val photoPickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val data: Intent? = result.data
            if (data != null) {
                data.data?.let { uri ->
                    takePersistableUriAccess(this, uri, data.flags)
                    pictureUri = uri.toString()
                    // Decode off the main thread, then show the preview on the main thread
                    Thread {
                        // Decoding runs on a background thread. If it returns null, the preview
                        // and send button stay as they were.
                        BitmapLoader.loadBitmap(this, uri)?.let {
                            Handler(Looper.getMainLooper()).post {
                                setSendButton("enter")
                                setPictureVisibility("show")
                                // The preview decodes the image a second time from pictureUri. The
                                // background result only decides whether this block runs.
                                val bitmap1 = BitmapLoader.loadBitmap(this, Uri.parse(pictureUri))
                                if (bitmap1 != null) {
                                    // Only the width and height from computeImageSize are used
                                    // here. The full bitmap is drawn into a view of that size.
                                    val image = computeImageSize(bitmap1)
                                    binding.ivPicture.layoutParams.width = image[0]
                                    binding.ivPicture.layoutParams.height = image[1]
                                    binding.ivPicture.setImageBitmap(bitmap1)
                                }

                            }
                        }
                    }.start()
                } ?: Log.d("PhotoPicker", "No media selected")
            }
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleWrapper.wrapContext(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMyConversationTiktokBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.observeKeyboard(this)
        initViews()
        // Read before setupConversation, which uses it to show the avatar and name.
        conversation = AppPreferences.getObject<Conversation>("FAKE_CONVERSATION")
        // Must exist before setupConversation passes it to the adapter.
        lstMessage = ArrayList()
        setupConversation()
        setupClickListeners()
        // Runs after tvName is set, so the screen keeps the stored name, while findMatchingPerson
        // always looks for "Santa clause 1".
        conversation?.name = "Santa clause 1"
        findMatchingPerson()
        setupRecycler()
    }

    private fun setupRecycler() {
        // Reads randomPersonFamous, so findMatchingPerson must have assigned it first.
        autoMessages = loadPersonMessages(randomPersonFamous.name).toMutableList()
        getAdapter().setData(autoMessages)
        binding.rcvSuggestion.apply {
            layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
            adapter = this@NTDViewMyConversationTiktokActivity.getAdapter()
        }

        setupAdapterListener()
    }

    /**
     * The payload is chosen in priority order: voice duration, then image (plus text), then text
     * only. For example, text "hi" with an image attached gives imageUri and text, so the type is
     * TYPE_MESSAGE_TEXT_IMAGE. An image with empty text gives TYPE_MESSAGE_IMAGE.
     */
    private fun addMessage(type: String, content: String) {
        val message = ChatMessage()
        conversation?.let { message.avatar = it.avatar }

        when {
            pendingIndex != -1 -> {
                message.duration = pendingIndex
            }
            pictureUri != "" -> {
                message.imageUri = pictureUri
                setPictureVisibility("hide")
                message.text = content
            }
            else -> {
                message.text = content
            }
        }

        message.type =
            when {
                message.duration != -1 -> "TYPE_MESSAGE_VOICE"
                message.text != "" && message.imageUri != "" -> "TYPE_MESSAGE_TEXT_IMAGE"
                message.text != "" -> "TYPE_MESSAGE_TEXT"
                message.imageUri != "" -> "TYPE_MESSAGE_IMAGE"
                else -> ""
            }

        // "send" gives direction 0, and any other string gives 1.
        message.direction = if (type != "send") 1 else 0
        appendMessage(message)

        // Clearing the field fires the TextWatcher, which switches the button to "cancel" and
        // hides the keyboard.
        binding.edtMessage.setText("")
        pictureUri = ""
        pendingIndex = -1
    }

    /**
     * "enter" enables sending and "cancel" disables it and hides the keyboard. Any other string
     * does nothing.
     */
    private fun setSendButton(state: String) {
        if (state == "enter") {
            binding.ivEnter.setImageDrawable(
                ContextCompat.getDrawable(
                    this@NTDViewMyConversationTiktokActivity,
                    R.drawable.ic_enter_tiktok_ena
                )
            )
            sendEnabled = true
        } else if (state == "cancel") {
            binding.ivEnter.setImageDrawable(
                ContextCompat.getDrawable(
                    this@NTDViewMyConversationTiktokActivity,
                    R.drawable.ic_enter_tiktok
                )
            )
            sendEnabled = false
            AppUtils.hideKeyboard(this@NTDViewMyConversationTiktokActivity)
        }
    }

    private fun setPictureVisibility(visibility: String) {
        if (visibility == "show") {
            AppUtils.setVisible(binding.cvPicture)
            AppUtils.setVisible(binding.ivDelPicPre)
        } else if (visibility == "hide") {
            AppUtils.setGone(binding.cvPicture)
            AppUtils.setGone(binding.ivDelPicPre)
        }
    }

    /**
     * Toggles the send/receive chooser and its overlay. Hiding it also closes the keyboard.
     */
    private fun setTypeSendVisibility(visibility: String) {
        if (visibility == "hide") {
            AppUtils.setGone(binding.vTypeSend)
            AppUtils.setGone(binding.cvTypeSend)
            AppUtils.hideKeyboard(this@NTDViewMyConversationTiktokActivity)
        } else if (visibility == "show") {
            AppUtils.setVisible(binding.vTypeSend)
            AppUtils.setVisible(binding.cvTypeSend)
        }
    }

    // Landscape images take 55% of the screen width, portrait ones 34%
    private fun computeImageSize(source: Bitmap): IntArray {
        if (source.width > source.height) {
            val percent37 = resources.displayMetrics.widthPixels / 100f * 55f
            val scaled = Bitmap.createScaledBitmap(
                source,
                percent37.toInt(),
                (percent37 * source.height / source.width).toInt(),
                false
            )
            return intArrayOf(scaled.width, scaled.height)
        } else {
            val percent34 = 34 * (resources.displayMetrics.widthPixels / 100f)
            val scaled = Bitmap.createScaledBitmap(
                source,
                percent34.toInt(),
                (percent34 * source.height / source.width).toInt(),
                false
            )
            return intArrayOf(scaled.width, scaled.height)
        }
    }

    /**
     * Clears isLast on the previous tail so only the newest message carries it. Then it hands over
     * the whole list and scrolls to the end.
     */
    private fun appendMessage(message: ChatMessage) {
        if (lstMessage.isNotEmpty()) {
            lstMessage[lstMessage.lastIndex].isLast = false
        }
        lstMessage.add(message)
        conversationAdapter.setMessages(lstMessage)
        binding.rcvConversation.scrollToPosition(lstMessage.size - 1)
    }

    private fun setupClickListeners() {
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

        binding.ivPickImage.setOnClickListener {
            try {
                // Any failure to launch the picker is swallowed, and the click still goes on to
                // the ad call below.
                photoPickerLauncher.launch(createOpenDocumentIntent(arrayOf("image/*"), false))
            } catch (_: Exception) {
            }
            // Resume ads are disabled for this activity before the picker opens. onResume turns
            // them back on.
            AdTracker.getInstance().disableResumeAd(NTDViewMyConversationTiktokActivity::class.java)
        }

        binding.ivDelPicPre.setOnClickListener {
            // Send stays enabled after removing the image only if there is still text in the
            // field.
            setPictureVisibility("hide")
            pictureUri = ""
            if (binding.edtMessage.text.toString() == "") {
                setSendButton("cancel")
            }
        }

        binding.ivEnter.setOnClickListener {
            if (sendEnabled) {
                // Each tap toggles the chooser and installs fresh listeners, replacing the earlier
                // ones. Both listeners read the text as it is at the moment they are tapped.
                setTypeSendVisibility(if (binding.cvTypeSend.visibility == View.VISIBLE) "hide" else "show")

                binding.tvTypeSend.setOnClickListener {
                    addMessage("send", binding.edtMessage.text.toString())
                    setTypeSendVisibility("hide")
                }

                binding.tvTypeReceive.setOnClickListener {
                    addMessage("receive", binding.edtMessage.text.toString())
                    setTypeSendVisibility("hide")
                }
            }
        }

        // Tapping the overlay dismisses the chooser without adding a message.
        binding.vTypeSend.setOnClickListener {
            setTypeSendVisibility("hide")
        }

        binding.ivDisabledFeature.setOnClickListener {
            showToast(this, getString(R.string.this_function_is_available), Gravity.CENTER)
        }

        binding.ivDisabledFeatureAlt.setOnClickListener {
            showToast(this, getString(R.string.this_function_is_available), Gravity.CENTER)
        }

        binding.edtMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Any non-empty text enables sending, and an empty field disables it.
                setSendButton(if (s.toString() != "") "enter" else "cancel")
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * The last sample whose name matches wins. If none matches, randomPersonFamous stays
     * uninitialised for setupRecycler.
     */
    private fun findMatchingPerson() {
        val samples = PrankContent.buildCallSamples(this)
        for (it in samples) {
            val name = it.name
            if (name == conversation?.name) {
                randomPersonFamous = it
            }
        }

    }

    private fun getAdapter(): SampleMessageAdapter {
        val adapter = adapterLazy.value
        return adapter
    }

    /**
     * Every branch returns the same content, so the person's name does not change the suggestions.
     */
    private fun loadPersonMessages(personName: String): List<NTDViewMyConversationAutoActivity.SampleMessage> {
        return when (personName) {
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
     * The avatar is scaled to a width of 480 while keeping its aspect ratio, so 960x1280 becomes
     * 480x640. Adapter and layout setup run even when conversation is null.
     */
    private fun setupConversation() {
        conversation?.let { conv ->
            Thread {
                BitmapLoader.loadBitmap(this, Uri.parse(conv.avatar))?.let { bitmap ->
                    Handler(Looper.getMainLooper()).post {
                        binding.ivAvatar.setImageBitmap(
                            Bitmap.createScaledBitmap(
                                bitmap,
                                480, bitmap.height * 480 / bitmap.width, false
                            )
                        )
                    }
                }
            }.start()

            binding.tvName.text = conv.name
        }
        conversationAdapter.setup(
            this@NTDViewMyConversationTiktokActivity,
            MessageObserver()
        )
        conversationAdapter.setMessages(lstMessage)

        binding.rcvConversation.layoutManager = LinearLayoutManager(
            this@NTDViewMyConversationTiktokActivity, LinearLayoutManager.VERTICAL,
            false
        )
        binding.rcvConversation.adapter = conversationAdapter
    }


    // Callback for the conversation adapter; it reacts to nothing here
    class MessageObserver :
        ChatCallback

    /**
     * Keyboard visibility changes are received here but cause no action.
     */
    override fun onResult(isKeyboardVisible: Boolean) {

    }

    /**
     * Resume ads are re-enabled on every resume, unless the "CALLING_CALLING" preference is true.
     */
    override fun onResume() {
        super.onResume()

        AdTracker.getInstance().enableResumeAd(NTDViewMyConversationTiktokActivity::class.java)

        if (AppUtils.getBooleanPref(this, "CALLING_CALLING", false)) {
            AdTracker.getInstance().disableResumeAd(NTDViewMyConversationTiktokActivity::class.java)
        }
    }

    /**
     * The covered height is the root view height minus the visible frame height. At density 2.0
     * the threshold is 148 dp = 296 px, so a 2400 px root with 1500 px visible leaves 900 px
     * covered and counts as open. Only changes of state reach the listener.
     */
    private fun View.observeKeyboard(listener: BooleanListener) {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            private var keyboardVisible = false
            private val visibleFrame = Rect()

            private val baseHeightDp = 100
            // The keyboard counts as open when more than this many dp of the window are covered
            private val keyboardThresholdDp = baseHeightDp + 48

            override fun onGlobalLayout() {
                val keyboardThresholdPx = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    keyboardThresholdDp.toFloat(),
                    binding.root.resources.displayMetrics
                ).toInt()

                // One Rect is reused for every layout pass instead of allocating a new one each
                // time.
                binding.root.getWindowVisibleDisplayFrame(visibleFrame)
                val screenHeight = binding.root.rootView.height
                val visibleHeight = visibleFrame.bottom - visibleFrame.top
                val keyboardHeight = screenHeight - visibleHeight

                val isKeyboardNowVisible = keyboardHeight >= keyboardThresholdPx

                if (isKeyboardNowVisible == keyboardVisible) {
                    Log.i("Keyboard state", "Ignoring global layout change...")
                } else {
                    keyboardVisible = isKeyboardNowVisible
                    listener.onResult(keyboardVisible)
                }
            }
        })
    }

    private fun initViews() {
    }

    /**
     * A tapped suggestion first adds the question as sent, then one received answer for every
     * remaining suggestion with that exact question. Duplicates therefore add several answers.
     */
    private fun setupAdapterListener() {
        getAdapter().setCallback(object : PendingStringIntListener {
            override fun onEvent(question: String, position: Int) {
                addMessage("send", question)
                autoMessages.forEach { reply ->
                    if (reply.question == question) {
                        addMessage("receive", reply.answer)
                    }
                }
                // The position comes from the adapter and must be a valid index into autoMessages.
                autoMessages.removeAt(position)
                getAdapter().setData(autoMessages)
                // A new layout manager is installed and the adapter is set again so the grid
                // rebuilds without the removed item.
                binding.rcvSuggestion.apply {
                    layoutManager =
                        StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
                    scrollToPosition(position)
                    adapter = this@NTDViewMyConversationTiktokActivity.getAdapter()
                }
            }
        })
    }

}
