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
import android.view.Gravity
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
import app.adapter.ChatMessageAdapter3
import app.adapter.SampleMessageAdapter
import app.ads.BitmapLoader
import app.ads.BooleanListener
import app.ads.InterstitialAdManager
import app.ads.LocaleWrapper
import app.ads.PendingStringIntListener
import app.binding.ConversationBinding
import app.binding.DialogSeekbarBinding
import app.content.PrankContent
import app.content.RemoteFlags
import app.util.createOpenDocumentIntent
import app.util.showToast
import app.util.takePersistableUriAccess
import app.util.AppUtils
import model.FamousPerson
import video.FakeVideoItem
import com.nlbn.ads.util.AdConfigProvider
import com.nlbn.ads.util.AdConsentChecker
import com.nlbn.ads.util.AdTracker
import com.santa.clause.christmas.videocall.prankcall.R
import com.rallerio.santa.call.prank.fakechat.service.NTDServiceFakeVideoAfter30sService
import db.ChatMessage
import db.Conversation
import app.callback.ChatCallback
import prefs.AppPreferences
import listener.SeekbarListener
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * A chat screen for building a fake conversation with a contact.
 *
 * The user types text, attaches images or adds voice messages and posts each one either as
 * sent or as received. Quick-reply suggestions post a question together with its answer,
 * and the call icon schedules a fake video call from the matching famous person.
 */
class NTDViewMyConversationAndroidActivity : AppCompatActivity(), BooleanListener {

    /** View binding for the conversation screen layout. */
    private lateinit var binding: ConversationBinding

    /** The conversation data loaded from preferences. */
    private var conversation: Conversation? = null

    /** Adapter used to display the list of messages within this conversation. */
    lateinit var conversationAdapter: ChatMessageAdapter3

    /** Whether the input holds content to send, so the send icon is shown instead of the mic. */
    private var recording = false

    /** The famous person whose name matches the conversation, used for the fake video call. */
    private lateinit var randomPersonFamous: FamousPerson

    /** Holds the current conversation message list backing the adapter. */
    private lateinit var lstMessage: MutableList<ChatMessage>

    /** Pending picture URI for an outgoing image message (empty if none selected). */
    private var pendingImageUri: String =""

    /** Voice message length in seconds chosen in the dialog (-1 if none). */
    private var delaySeconds: Int = -1

    /** Adapter for rendering quick suggestion message options. */
    private val suggestionAdapterLazy  by lazy{
       SampleMessageAdapter()
    }

    /** Suggested question/answer pairs shown as quick replies. */
    private var suggestions : MutableList<NTDViewMyConversationAutoActivity.SampleMessage> = mutableListOf()

    /**
     * registerForActivityResult must be called before the activity is started. Initializing it as
     * a property registers it during construction.
     */
    private val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onPhotoPicked(result)
        }


    /**
     * Sends a message in the conversation.
     *
     * This method handles sending different types of messages based on the current state and content.
     * It supports various message types including text messages, image messages, voice messages, and
     * combinations of text and image. It also manages UI updates including adding the message to
     * the conversation list and updating UI state variables.
     *
     * @param type The direction/type of the message - typically "send" for outgoing messages or "receive" for incoming
     * @param messageText The text content of the message. Can be empty if sending an image or voice message
     */
    private fun sendMessage(type: String, messageText: String) {
        val message = ChatMessage()
        conversation?.let {
            message.avatar = it.avatar
        }
        // A pending voice length wins over a pending image and typed text. In that case neither
        // the text nor the image is attached to the message.
        if (delaySeconds != -1) {
            message.duration = delaySeconds
            setPicturePreview("hide")
        } else if (pendingImageUri != "") {
            message.imageUri = pendingImageUri
            setPicturePreview("hide")
            message.text = messageText
        } else {
            message.text = messageText
        }
        // The type is chosen in priority order: voice, then text with image, then text, then
        // image. If none of these fields is set, the type is an empty string.
        message.type = when {
            message.duration != -1 -> "TYPE_MESSAGE_VOICE"
            message.text != "" && message.imageUri != "" -> "TYPE_MESSAGE_TEXT_IMAGE"
            message.text != "" -> "TYPE_MESSAGE_TEXT"
            message.imageUri != "" -> "TYPE_MESSAGE_IMAGE"
            else -> ""
        }
        // Only "send" yields direction 0. Any other value, including "receive", yields 1.
        message.direction = if (type != "send") 1 else 0
        appendMessage(message)
        // Clearing the input fires onTextChanged with empty text, which runs
        // updateSendIcon("cancel"). That restores the mic, resets recording to false and hides the
        // keyboard.
        binding.messageInput.setText("")
        // Both pending values are reset after every post, so the next message starts with no image
        // and no voice length.
        pendingImageUri = ""
        delaySeconds = -1
    }

    /**
     * Updates the visibility and appearance of the send/mic icons based on the current state.
     *
     * This method handles two states:
     * - "enter": When the user starts typing, shows the send icon and hides the microphone icon
     * - "cancel": When the user clears the input, shows the microphone icon and hides the send icon
     *
     * @param type The state change type - "enter" when text is entered, "cancel" when input is cleared
     */
    private fun updateSendIcon(type: String) {
        val editText = binding.messageInput.text.toString()
        if(type == "enter"){
            // The icons are swapped only on the first keystroke. recording is set on every call.
            if (binding.micIcon.visibility == View.VISIBLE) {
                binding.micIcon.visibility = View.GONE
                AppUtils.setVisible(binding.sentIcon)
                binding.sentIcon.setImageResource(R.drawable.ic_send_android)
            }
            recording = true
        }else if(type == "cancel"){
                // When the send icon already shows, the mic is restored. The send icon stays
                // visible only while the input still holds text.
                if (binding.micIcon.visibility != View.VISIBLE) {
                    binding.micIcon.visibility = View.VISIBLE
                    binding.micIcon.setImageResource(R.drawable.ic_micro_android)
                    if (editText == "") {
                        AppUtils.setGone(binding.sentIcon)
                    }
                    binding.sentIcon.setImageResource(R.drawable.ic_send_android)
                }
                recording = false
                AppUtils.hideKeyboard(this)
        }
    }

    /**
     * Controls the visibility of the picture preview UI elements.
     *
     * This method shows or hides both the picture preview container and the delete button
     * based on the specified action. When showing, both elements are made visible.
     * When hiding, both elements are hidden.
     *
     * @param action The action to perform - "show" to display the preview, "hide" to hide it
     */
    private fun setPicturePreview(action: String) {
        if (action == "show") {
            AppUtils.setVisible(binding.pictureCard)
            AppUtils.setVisible(binding.deletePreviewIcon)
        } else if (action == "hide") {
            AppUtils.setGone(binding.pictureCard)
            AppUtils.setGone(binding.deletePreviewIcon)
        }
    }

    /**
     * Sets the visibility of the type/send interface components.
     *
     * This method controls the visibility of the UI elements used to choose whether a message
     * is sent or received. When hiding, it also hides the keyboard.
     *
     * @param action The visibility action to perform:
     *               - "hide": Hides all type/send related UI elements
     *               - "show": Shows all type/send related UI elements
     */
    private fun setTypeSendVisible(action: String) {
        if (action == "hide") {
            AppUtils.setGone(binding.typeSendView)
            AppUtils.setGone(binding.typeSendCard)
            AppUtils.hideKeyboard(this)
        } else if (action == "show") {
            AppUtils.setVisible(binding.typeSendView)
            AppUtils.setVisible(binding.typeSendCard)
        }

    }

    /**
     * Adds a fake video call to the saved list and starts the call service.
     *
     * This method performs the following operations:
     * 1. Creates a new FakeVideoItem using buildFakeVideo()
     * 2. Loads existing fake videos from preferences
     * 3. Adds the new video to the list
     * 4. Saves the updated list back to preferences
     * 5. Marks that a call is in progress
     * 6. Starts the NTDServiceFakeVideoAfter30sService
     */
    private fun addFakeVideoAndCall() {
        val item = buildFakeVideo()
        val arr = AppPreferences.getList<FakeVideoItem>("LIST_FAKE_VIDEO")
        arr.add(item)
        AppPreferences.putList("LIST_FAKE_VIDEO", arr)
        // Set before the service starts. onResume reads this flag to report the screen again while
        // a call is in progress.
        AppUtils.putBooleanPref(this, "CALLING_CALLING", true)
        startFakeVideoService()
    }

    /**
     * Appends a new message to the conversation.
     *
     * This method handles the process of adding a new message to the conversation list.
     * If there are existing messages, it marks the last message as not being the final one
     * (since a new message is being added). Then it adds the new message to the list,
     * updates the adapter with the new message list, and scrolls to the bottom of the list.
     *
     * @param message The new ChatMessage to be added to the conversation
     */
    private fun appendMessage(message: ChatMessage) {
        if (lstMessage.isNotEmpty()) {
            // Clears the last flag on the previous tail before the new message is appended. The
            // first message has no predecessor, so the empty list is skipped.
            lstMessage.get(lstMessage.lastIndex).isLast = false
        }
        lstMessage.add(message)
        conversationAdapter.setMessages(lstMessage)
        // The list is non-empty after the add, so this position is always at least 0.
        binding.messageList.scrollToPosition(lstMessage.size - 1)
    }

    /**
     * Builds a FakeVideoItem using the famous person's information.
     *
     * The item is set with type 0, a time one second from now, and the person's information.
     *
     * @return A FakeVideoItem containing the famous person's information
     */
    private fun buildFakeVideo(): FakeVideoItem {
        val videoItem = FakeVideoItem().apply {
            type = 0
            // One second ahead of now.
            time = System.currentTimeMillis() + 1000
            name = randomPersonFamous.name
            video = randomPersonFamous.video
            avatar = randomPersonFamous.avatar
        }
        return videoItem
    }

    /**
     * Sets up click listeners and event handlers for all interactive UI elements.
     *
     * This method configures all the click listeners and event handlers for various UI components:
     * - Navigation buttons (back)
     * - Media selection buttons (album, camera)
     * - Message input controls (text input, mic/send)
     * - Call and search functionality
     */
    private fun setupClickListeners() {



        // Back navigation button click handler
        binding.backIcon.setOnClickListener { v ->
            goBack(v)
        }

        // Album icon click handler - opens image picker for selecting photos
        AppUtils.setDebouncedClickListener(binding.albumIcon , 500) {
            try {
                val intent = createOpenDocumentIntent(arrayOf("image/*"), false)
                pickImageLauncher.launch(intent)
            } catch (_: Exception) {
                // Handle exception silently
            }
            AdTracker.getInstance().disableResumeAd(NTDViewMyConversationAndroidActivity::class.java)
        }

        // Camera icon click handler - opens image picker for selecting photos
        AppUtils.setDebouncedClickListener(binding.cameraIcon , 500) {
            try {
                val intent = createOpenDocumentIntent(arrayOf("image/*"), false)
                pickImageLauncher.launch(intent)
            } catch (_: Exception) {
                // Handle exception silently
            }
            AdTracker.getInstance().disableResumeAd(NTDViewMyConversationAndroidActivity::class.java)
        }

        // Delete preview icon click handler - removes the image preview when clicked
        AppUtils.setDebouncedClickListener(binding.deletePreviewIcon ,500) {
            setPicturePreview("hide")
            pendingImageUri = ""
            // Falls back to the mic only when no text is left. Otherwise the send icon stays for
            // the typed text.
            if (binding.messageInput.text.toString() == "") {
                updateSendIcon("cancel")
            }
        }

        // Microphone icon click handler - toggles between recording and cancel functionality
        AppUtils.setDebouncedClickListener (binding.micIcon ,500) {
            // While content is pending, the mic icon cancels it. Otherwise it opens the
            // voice-length dialog.
            if (recording) {
                updateSendIcon("cancel")
            } else {
                showDelayDialog()
            }
        }

        // Send icon click handler - handles both recording states and message sending options
        AppUtils.setDebouncedClickListener(binding.sentIcon, 500){
            if (recording) {
                // Toggle the type/send visibility based on current state
                var isTypeSendCardVisible = binding.typeSendCard.visibility == View.VISIBLE

                // Toggles the sent/received chooser: a second tap on the send icon hides it again.
                setTypeSendVisible(if (isTypeSendCardVisible) "hide" else "show")

                // Set up send button functionality to send message as sender
                binding.sendLayout.setOnClickListener {
                    sendMessage("send", binding.messageInput.text.toString())
                    setTypeSendVisible("hide")
                }

                // Set up receive button functionality to send message as receiver
                binding.receiveLayout.setOnClickListener {
                    sendMessage("receive", binding.messageInput.text.toString())
                    setTypeSendVisible("hide")
                }
            } else {
                // When not recording, the send button acts as a "like" button
                showToast(this, "Like",Gravity.CENTER)
            }
        }

        // Type/send view click handler - hides the type/send UI when clicked
        AppUtils.setDebouncedClickListener(binding.typeSendView,500) {
            setTypeSendVisible("hide")
        }

        // Call icon click handler - adds a fake video and triggers call simulation
        AppUtils.setDebouncedClickListener(binding.topCallIcon ,500) {
            // With the ad ready, the call is added only after the ad finishes. Without it, the
            // call is added straight away.
            if(isAdsReady()) {
                InterstitialAdManager.showCallMessAdThenNext(this) {
                    addFakeVideoAndCall()
                }
            }else {
                addFakeVideoAndCall()
            }
        }

        // Search icon click handler - shows a toast that the search function is unavailable
        AppUtils.setDebouncedClickListener(binding.topSearchIcon,500) {
            showToast(this,getString(R.string.this_function_is_available),Gravity.CENTER)
        }

        binding.messageInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateSendIcon(if (s.toString() != "") "enter" else "cancel")
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })
    }

    /**
     * Handles the back navigation button click in the user interface.
     *
     * This method is called when the user taps the back button in the interface.
     * It navigates back to the previous screen and closes this one.
     *
     * @param v The view that was clicked, which is the back button
     */
    private fun goBack(v: View?) {
        onBackPressed()
    }

    /**
     * Picks the person from the sample list whose name matches the conversation's name.
     *
     * The samples come from PrankContent.buildCallSamples. The match is stored in the
     * randomPersonFamous property and will be used to build a fake video.
     */
    private fun pickRandomPerson() {
        for (item in PrankContent.buildCallSamples(this)) {
            val name = item.name
            // There is no break, so if several samples share the conversation's name, the last one
            // wins. With no match, randomPersonFamous stays uninitialized.
            if (name == conversation?.name){
                randomPersonFamous = item
            }
        }
    }

    /**
     * Loads auto-reply messages for a specific contact from sample data.
     *
     * Every contact name currently maps to the same list of sample messages.
     *
     * @param personName The name of the contact to get auto-reply messages for
     * @return A MutableList of NTDViewMyConversationAutoActivity.SampleMessage objects containing
     *         question-answer pairs for the specified contact
     */
    private fun loadAutoReplies(personName: String): MutableList<NTDViewMyConversationAutoActivity.SampleMessage> {
        when (personName) {
            "Santa clause 1" -> {
                return PrankContent.buildConversations(this)
            }

            "Santa clause 2" -> {
                return PrankContent.buildConversations(this)
            }

            "Santa clause 3" -> {
                return PrankContent.buildConversations(this)
            }

            "Santa clause 4" -> {
                return PrankContent.buildConversations(this)
            }

            "Santa clause 5" -> {
                return PrankContent.buildConversations(this)
            }

            "Santa clause 6" -> {
                return PrankContent.buildConversations(this)
            }
        }
        return PrankContent.buildConversations(this)
    }

    /**
     * Handles the result when a user picks a photo from the document picker.
     *
     * On success it takes persistable permission for the returned URI, sets the pending image URI,
     * and starts a background thread to load a preview bitmap of the selected image.
     *
     * @param result The activity result returned by the picker
     */
    private fun onPhotoPicked(result: ActivityResult) {
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            val intent = result.data
            if (intent != null) {
                val uri = intent.data
                if (uri != null) {
                    // Taking persistable access lets the stored URI string still be opened after
                    // this result is handled. A cancelled pick or an empty result leaves
                    // pendingImageUri unchanged.
                    takePersistableUriAccess(this, uri, intent.flags)
                    pendingImageUri = uri.toString()
                    // Decoding runs off the main thread. The preview is then posted back to the
                    // main looper, because views may only be touched there.
                    Thread { loadPreviewBitmap(uri) }.start()
                } else {
                    Log.d("PhotoPicker", "No media selected")
                }
            }
        }
    }

    /**
     * Loads a preview bitmap from the specified URI and displays it in the image preview area.
     *
     * This method runs on a background thread to load the bitmap from the provided URI using BitmapLoader.
     * Once loaded successfully, it posts the bitmap to the main thread's handler to update the UI
     * by calling showPreview() to display the image.
     *
     * @param uri The URI of the image to be loaded and displayed
     */
    private fun loadPreviewBitmap(uri: Uri) {
        val bitmap = BitmapLoader.loadBitmap(this, uri)
        if (bitmap != null) {
            Handler(Looper.getMainLooper()).post { showPreview(bitmap) }
        }
    }

    /**
     * Switches the input to the send state and displays the picked picture in the preview.
     *
     * The image is scaled to a width of 480 pixels, keeping the aspect ratio, and displayed in
     * the image preview component.
     *
     * @param bitmap The new image to display in the image preview component.
     */
    private fun showPreview(bitmap: Bitmap) {
        // Marks the input as having content, so the send icon posts the picture even when no text
        // is typed.
        updateSendIcon("enter")
        setPicturePreview("show")
        binding.picturePreviewIcon.setImageBitmap(
            Bitmap.createScaledBitmap(
                bitmap, 480, (bitmap.height * 480) / bitmap.width, false
            )
        )
    }

    /**
     * Sets up the status bar appearance for this activity.
     *
     * This method configures the window flags and the status bar color.
     */
    private fun setupStatusBar() {
        window.run {
            // statusBarColor only takes effect when the window draws system bar backgrounds and
            // the status bar is not translucent.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            statusBarColor = resources.getColor(R.color.color_FF2F80ED)
        }
    }

    /**
     * Observes changes in the keyboard's visibility state.
     *
     * Registers a global layout listener to detect when the keyboard
     * appears or disappears and notifies the provided [BooleanListener].
     *
     * @param booleanListener The listener to notify when the
     * keyboard's visibility state changes.
     */
    private fun observeKeyboard(booleanListener: BooleanListener) {
        binding.root.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // If at least 148 dp of the screen height is not visible,
            // the keyboard is assumed to be open
            private val baseThresholdDp = 100
            private val thresholdDp = baseThresholdDp + 48
            private val visibleFrame = Rect()

            // Whether the keyboard is shown or not. This is used to
            // keep track of keyboard state and listen only to its changes.
            private var keyboardShown = false

            override fun onGlobalLayout() {
                // Convert from dp units to px units
                val threshold = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    thresholdDp.toFloat(),
                    binding.root.resources.displayMetrics
                ).toInt()
                binding.root.getWindowVisibleDisplayFrame(visibleFrame)
                // The hidden part is the root view's full height minus the visible frame's height.
                // For example, with a 2400 px root and a visible frame from 0 to 1500, the hidden
                // part is 900 px, which is over a 407 px threshold, so the keyboard counts as
                // shown.
                val bottomViewHeight = binding.root.rootView.height - (visibleFrame.bottom - visibleFrame.top)
                val shown = bottomViewHeight >= threshold
                // The listener only hears about real transitions. Repeated layout passes in the
                // same state return here without notifying it.
                if (shown == keyboardShown) {
                    Log.i("Keyboard state", "Ignoring global layout change...")
                    return
                }
                keyboardShown = shown
                booleanListener.onResult(keyboardShown)
            }
        })
    }

    /**
     * Called when the keyboard's visibility changes; this screen does nothing with it.
     * 
     * @param yes true if the keyboard is visible, false otherwise
     */
    override fun onResult(yes: Boolean) {
       
    }

    /**
     * Initializes and sets up the conversation view and adapter.
     * 
     * This method sets up the UI components and data handling for a chat conversation:
     * 1. Loads the avatar image in a background thread if a conversation is present
     * 2. Sets the contact's name and phone number from the conversation
     * 3. Creates and configures the conversation adapter with callback handling
     * 4. Sets up the RecyclerView with the adapter and a linear layout manager
     *
     * The method uses a background thread for image loading to avoid blocking the UI thread.
     */
    private fun setupConversation() {
        conversation?.let {
            // The avatar is decoded off the main thread. showAvatar is posted back to the main
            // looper to set it.
            Thread {
                loadAvatar()
            }.start()
            binding.nameText.setText(it.name)
            binding.phoneNumberText.setText(it.phone)
        }
        conversationAdapter = ChatMessageAdapter3()
        conversationAdapter.setup(this, object : ChatCallback {
           
        })
        conversationAdapter.setMessages(lstMessage)
        binding.messageList.setLayoutManager(
            LinearLayoutManager(
                this, RecyclerView.VERTICAL, false
            )
        )
        binding.messageList.setAdapter(conversationAdapter)
    }

    /**
     * Loads the avatar image for the conversation from the URI specified in the conversation object.
     *
     * This method retrieves the avatar image using BitmapLoader and, if successful, displays it
     * on the main thread.
     */
    private fun loadAvatar() {
        val bitmap = BitmapLoader.loadBitmap(this, Uri.parse(conversation?.avatar))
        if (bitmap != null) {
            Handler(Looper.getMainLooper()).post { showAvatar(bitmap) }
        }
    }

    /**
     * Displays the avatar image in the profile image view.
     *
     * This method sets the provided bitmap as the source for the profile image view.
     * The bitmap is scaled to a fixed width of 480 pixels while maintaining the original aspect ratio.
     *
     * @param bitmap The avatar image to display
     */
    private fun showAvatar(bitmap: Bitmap) {
        binding.profileImage.setImageBitmap(
            Bitmap.createScaledBitmap(
                bitmap, 480, (bitmap.height * 480) / bitmap.width, false
            )
        )
    }

    /**
     * Sets up the callback for handling suggestion message interactions.
     *
     * This method configures the suggestionAdapterLazy with a callback that:
     * 1. Processes clicks on suggestion messages
     * 2. Sends the selected suggestion as a message
     * 3. Automatically sends a predefined response if the suggestion matches a known question
     * 4. Removes the used suggestion from the list and updates the UI
     */
    private fun setupSuggestionsCallback() {
        suggestionAdapterLazy.setCallback(object : PendingStringIntListener {
            override  fun onEvent(event: String, name: Int) {
                sendMessage("send", event)
                // Every suggestion whose question equals the clicked text gets its answer posted.
                // Duplicate questions therefore produce several received replies.
                for (d in suggestions) {
                    val question = d.question
                    if (question == event){
                        sendMessage("receive", d.answer)
                    }
                }

                // `name` is the clicked suggestion's position. It is removed only after the
                // question and any answers are posted, so the adapter gets the shortened list.
                suggestions.removeAt(name)
                suggestionAdapterLazy.setData(suggestions)
                binding.sampleList.setLayoutManager(
                    StaggeredGridLayoutManager(
                        3, StaggeredGridLayoutManager.VERTICAL
                    )
                )
                binding.sampleList.scrollToPosition(name)
                binding.sampleList.setAdapter(suggestionAdapterLazy)
            }
        })
    }

    /**
     * Sets up the suggestions list for auto-replies in the conversation.
     *
     * This method configures the suggestion list UI component by:
     * 1. Loading a set of suggestion messages based on the famous person's name
     * 2. Providing these suggestions to the adapter so they can be displayed
     * 3. Setting up a staggered grid layout with 3 columns for displaying the suggestions
     * 4. Connecting the adapter to the suggestion list view to show the suggestions to the user
     *
     * The method also initializes the callback for handling when a user selects a suggestion.
     */
    private fun setupSuggestions() {
        suggestions = loadAutoReplies(randomPersonFamous.name)
        suggestionAdapterLazy.setData(suggestions)
        binding.sampleList.setLayoutManager(
            StaggeredGridLayoutManager(
                3, StaggeredGridLayoutManager.VERTICAL
            )
        )
        binding.sampleList.setAdapter(suggestionAdapterLazy)
        setupSuggestionsCallback()
    }

    /** Whether the call interstitial ad is allowed and already loaded. */
    private fun isAdsReady(): Boolean = RemoteFlags.getLoadInterCallMess() && AdConsentChecker.getInstance(this).canRequestAds() &&
            AppUtils.isNetworkAvailable(this) && AdConfigProvider.getInstance().isAdsEnabled() && AppUtils.isInterSpaceElapsed(
            this
    ) && InterstitialAdManager.getCallMessAd() != null

    /**
     * Displays a dialog allowing the user to choose the length of a voice message.
     *
     * This method shows a dialog with a seekbar for a length of 0 to 90 seconds. The dialog
     * includes options to send the voice message, receive it, or cancel the operation.
     *
     * The chosen length is stored in the [delaySeconds] property.
     */
    private fun showDelayDialog() {
        val timeFormat = SimpleDateFormat("mm:ss", Locale.getDefault())
        timeFormat.timeZone = TimeZone.getTimeZone("UTC")
        val dialogBinding = DialogSeekbarBinding.inflate(LayoutInflater.from(this), null, false)
        val seekbar = dialogBinding.seekbar
        seekbar.setMax(90)
        seekbar.setProgress(15)
        seekbar.setOnSeekbarResult(object : SeekbarListener {
            override fun onProgressChanged(seekbar: View, value: Int) {
                // The seekbar value is in seconds. The formatter takes milliseconds, hence the
                // factor of 1000.
                dialogBinding.tvTime.setText(timeFormat.format(value * 1000L))
            }

            override fun onStartTracking(seekbar: View, value: Int) {

            }

            override fun onStopTracking(seekbar: View) {

            }

        })
        // Matches the initial progress of 15 seconds, since the progress listener has not fired
        // yet.
        dialogBinding.tvTime.setText(timeFormat.format(15000L))
        val alertDialog = AlertDialog.Builder(this, R.style.SheetDialog)
        val dialog = alertDialog.create()
        dialog.setView(dialogBinding.root)
        dialog.setCancelable(true)
        dialog.show()
        // The root was inflated with no parent, so its layoutParams exist only after show()
        // attaches it to the dialog window. That is why sizing comes after show(). Both sizes are
        // taken from the screen width: at 1080 px the dialog is 983 px wide and 741 px tall.
        dialogBinding.root.layoutParams.width = (resources.displayMetrics.widthPixels / 100.0f * 91.11f).toInt()
        dialogBinding.root.layoutParams.height = (resources.displayMetrics.widthPixels / 100.0f * 68.66f).toInt()
        dialogBinding.btnSend.setOnClickListener { v: View? ->
            delaySeconds = dialogBinding.seekbar.getProgress()
            dialog.cancel()
            sendMessage("send", binding.messageInput.text.toString())
        }
        dialogBinding.btnReceive.setOnClickListener { v: View? ->
            delaySeconds = dialogBinding.seekbar.getProgress()
            dialog.cancel()
            sendMessage("receive", binding.messageInput.text.toString())
        }
        // Cancelling leaves delaySeconds at -1, so no voice message is pending.
        dialogBinding.btnCancel.setOnClickListener { v: View? ->
            dialog.cancel()
        }
    }

    /**
     * Starts the fake video service if it is not already running.
     *
     * This method creates an intent for the NTDServiceFakeVideoAfter30sService and starts it as a
     * foreground service on devices running Android 10 (API level 29) or higher. On older devices,
     * it starts the service as a regular background service.
     */
    private fun startFakeVideoService() {
        // When the service reports that it is running, the item is still saved, but no second
        // start is made.
        if (!NTDServiceFakeVideoAfter30sService.getRunning()) {
            val startIntent = Intent(this, NTDServiceFakeVideoAfter30sService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForegroundService(startIntent)
            } else {
                startService(startIntent)
            }
        }
    }

    /**
     * Wraps the given base context with a locale wrapper so the activity uses the app's locale.
     *
     * @param newBase The base context to be wrapped with the locale wrapper
     */
    override fun attachBaseContext(newBase: Context) {
        // The context is wrapped before super so that resources resolve in the app's locale.
        super.attachBaseContext(LocaleWrapper.wrapContext(newBase))
    }

    /**
     * Sets up the activity layout and loads the conversation data from preferences.
     * It also sets up the conversation view and adapter, click listeners, the matching
     * famous person and the suggestions for the conversation.
     *
     * @param savedInstanceState A bundle containing the saved state of the activity, or
     * null if the activity is being created for the first time
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ConversationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        observeKeyboard(this)
        setupStatusBar()
        conversation = AppPreferences.getObject("FAKE_CONVERSATION")
        // The list must exist before setupConversation, which hands it to the adapter.
        lstMessage = mutableListOf()
        setupConversation()
        setupClickListeners()
        conversation?.name = "Santa clause 1"
        // Must come before setupSuggestions, which reads randomPersonFamous.
        pickRandomPerson()
        setupSuggestions()
    }

    /**
     * Called when the activity is resumed.
     *
     * This method reports the resumed screen to the ads
     * library, and does so again through f() when a call is in progress.
     * Finally, it loads the call interstitial ad when ads are allowed and none is loaded yet.
     */
    override fun onResume() {
        super.onResume()

            AdTracker.getInstance().enableResumeAd(NTDViewMyConversationAndroidActivity::class.java)


        if (AppUtils.getBooleanPref(this, "CALLING_CALLING", false)) {
                AdTracker.getInstance().disableResumeAd(NTDViewMyConversationAndroidActivity::class.java)
        }
        // Unlike isAdsReady, this check omits the interval check. The ad can therefore be loaded
        // before it is allowed to be shown.
        if (RemoteFlags.getLoadInterCallMess() && AdConsentChecker.getInstance(this).canRequestAds() && AppUtils.isNetworkAvailable(this) && AdConfigProvider.getInstance().isAdsEnabled()) {
            // Loads only when no call ad is held, so repeated resumes don't request another one.
            if (InterstitialAdManager.getCallMessAd() == null) {
                InterstitialAdManager.loadCallMessAd(this)
            }
        }
    }

}
