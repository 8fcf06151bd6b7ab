/*
 * A dialog that thanks the reader at the end of an issue and may offer one action button. onCreate
 * injects the presenter. onCreateView builds a centred message and a hidden button in code.
 * onViewCreated passes the IssueInformation from the arguments to presenter.loadContent. Replies
 * come through showThankYou, which fills the message and reveals the button when given a label
 * resource, and showActionDone, which hides the button again; a tap on the button goes back to the
 * presenter as onActionClicked.
 */
package com.calnovo.sdk.presentation.reader.view.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.dagger.component.DaggerThankYouForReadingComponent
import com.calnovo.sdk.presentation.dagger.module.ThankYouForReadingModule
import com.calnovo.sdk.presentation.reader.view.ThankYouForReadingContract
import com.calnovo.sdk.presentation.reader.view.custom.ImmersiveDialogFragment
import javax.inject.Inject

/**
 * Bundle key for the IssueInformation that newInstance stores and onViewCreated reads.
 */
private const val ARG_ISSUE_INFORMATION = "ARG_ISSUE_INFORMATION"

/**
 * Thanks the user for reading the issue and offers the host app's action for it.
 */
class ThankYouForReadingFragment : ImmersiveDialogFragment(), ThankYouForReadingContract.View {

    @Inject
    lateinit var presenter: ThankYouForReadingContract.ViewActions

    private lateinit var messageView: TextView
    private lateinit var actionButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection comes before onCreateView, whose click listener and whose following
        // onViewCreated both use the lateinit presenter.
        DaggerThankYouForReadingComponent.builder()
            .applicationComponent(ApplicationComponentSingleton.applicationComponent)
            .thankYouForReadingModule(ThankYouForReadingModule(this))
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // 16 dp turned into pixels, e.g. 16 × density 2.0 = 32 px, applied on all four sides of
        // the layout.
        val padding = (16 * resources.displayMetrics.density).toInt()
        messageView = TextView(context).apply { gravity = Gravity.CENTER }
        actionButton = Button(context).apply {
            // Stays hidden unless showThankYou receives a non-zero label, so by default no action
            // is offered.
            visibility = View.GONE
            setOnClickListener { presenter.onActionClicked() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            addView(messageView)
            addView(actionButton)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the argument is missing, getParcelable returns null, loadContent is never called and
        // the message stays empty.
        requireArguments().getParcelable<IssueInformation>(ARG_ISSUE_INFORMATION)?.let { presenter.loadContent(it) }
    }

    override fun showThankYou(issueName: String, storiesCount: Int, buttonTextRes: Int) {
        // E.g. issueName "Spring" and 12 give "Thank you for reading Spring (12 stories).".
        messageView.text = "Thank you for reading $issueName ($storiesCount stories)."
        // Zero stands for no resource: the button stays hidden and the screen only thanks the
        // reader.
        if (buttonTextRes != 0) {
            actionButton.setText(buttonTextRes)
            actionButton.visibility = View.VISIBLE
        }
    }

    override fun showActionDone(successTextRes: Int) {
        // The button is hidden whether or not a success text comes, so it can't be tapped again;
        // with 0 the thank-you message is kept.
        actionButton.visibility = View.GONE
        if (successTextRes != 0) {
            messageView.setText(successTextRes)
        }
    }

    companion object {
        /**
         * The class's simple name as a fixed string, for callers to tag this dialog with.
         */
        @JvmField
        val TAG: String = ThankYouForReadingFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(issueInformation: IssueInformation) = ThankYouForReadingFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_ISSUE_INFORMATION, issueInformation) }
        }
    }
}
