/*
 * Shows a two-option picker whose rows are named person and santa, keeps the current choice in a
 * nullable Boolean, and reports it only when the apply view is tapped. The choice starts from
 * initialSelection. Tapping a row updates selected and then calls updateSelection, which keeps
 * each row and its label highlighted together. The close button dismisses the dialog without
 * calling onResult.
 */
package ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.DialogChooseAvatarBinding

class ChoiceDialog(
    private val context: android.content.Context,
    initialSelection: Boolean?,
    private var onResult: ((Boolean) -> Unit)?
) : Dialog(context) {

    private val binding: DialogChooseAvatarBinding =
        DialogChooseAvatarBinding.inflate(LayoutInflater.from(context))

    /**
     * initialSelection must be non-null, because init reads it with !!, which throws
     * NullPointerException on null. After that, only the two row handlers write it, and they only
     * ever store true or false.
     */
    private var selected: Boolean? = initialSelection

    init {
        setContentView(binding.root)
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(android.view.Gravity.CENTER)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        updateSelection(selected!!)
        setCancelable(true)
        setupListeners()
    }

    /**
     * When true, selects the person row and its label and clears both santa views; when false, it
     * does the reverse. Either way exactly one row-and-label pair ends up selected.
     */
    private fun updateSelection(isPerson: Boolean) {
        if (isPerson) {
            binding.loPerson.isSelected = true
            binding.tvPerson.isSelected = true
            binding.loSanta.isSelected = false
            binding.tvSanta.isSelected = false
        } else {
            binding.loPerson.isSelected = false
            binding.tvPerson.isSelected = false
            binding.loSanta.isSelected = true
            binding.tvSanta.isSelected = true
        }
    }

    private fun setupListeners() {
        binding.btnClose.setOnClickListener { onCloseClicked(it) }
        binding.loPerson.setOnClickListener { onYesClicked(it) }
        binding.loSanta.setOnClickListener { onNoClicked(it) }
        binding.tvApply.setOnClickListener { onConfirmClicked(it) }
    }

    private fun onCloseClicked(v: View) {
        dismiss()
    }

    private fun onYesClicked(v: View) {
        selected = true
        updateSelection(selected!!)
    }

    private fun onNoClicked(v: View) {
        selected = false
        updateSelection(selected!!)
    }

    /**
     * Passes whatever is selected at that moment, which is still initialSelection if no row was
     * tapped, and then dismisses. If onResult is null, the dialog just closes.
     */
    private fun onConfirmClicked(v: View) {
        onResult?.invoke(selected!!)
        dismiss()
    }
}
