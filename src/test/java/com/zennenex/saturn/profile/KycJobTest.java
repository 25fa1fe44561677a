/*
 * Walks the four-step KYC wizard held in a ViewPager (bank, PAN, address, declaration), opening it
 * from the Profile row or from Main's status check. Where a test needs them, saved steps are
 * seeded in the base case's server. A step the server already holds fills itself in, so
 * submitSavedStep can pass it by waiting for submit to enable and clicking it, which moves the
 * pager to the next page. kycAtPanStep and submitSavedPan chain this to reach later steps, and
 * each test then checks the form's validation and what reaches the server, including the uploaded
 * photos.
 */
package com.zennenex.saturn.profile;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;
import com.zennenex.saturn.JobTestCase;
import com.zennenex.saturn.R;
import com.zennenex.saturn.ui.activity.KYCActivity;
import com.zennenex.saturn.ui.activity.MainActivity;
import com.zennenex.saturn.ui.fragment.ProfileAddressProofFragment;
import com.zennenex.saturn.ui.fragment.ProfileBankKycFragment;
import com.zennenex.saturn.ui.fragment.ProfileDeclarationSignatureFragment;
import com.zennenex.saturn.ui.fragment.ProfilePanCardKycFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The KYC wizard and its four steps, opened as the app opens it. */
public class KycJobTest extends JobTestCase {

    @Test
    public void wizardGatesStepIconsAndShowsStatusBanner() {
        // The user record is marked Rejected before opening, so the banner shows that status along
        // with the rejection-reason view.
        server.auditors.get("AUD002").put("VERIFICATION_STATUS", "Rejected");
        // A saved bank step lets the test pass it below without typing.
        saved(server.bankKyc, "BENEFICIARY_NAME", "Ravi Kumar", "ACC_NO", "50100123456789", "IFSC_CODE", "SBIN0000300");
        KYCActivity kyc = kycFromProfile("AUD002");
        assertEquals("Rejected", text(kyc, R.id.txtView_kyc_verification_status));
        assertEquals(View.VISIBLE, kyc.findViewById(R.id.txtView_kyc_rejected_reason).getVisibility());
        ViewPager pager = pager(kyc);
        assertEquals(4, pager.getAdapter().getCount());
        // Swiping does not move the pager; steps change only by submitting or through the icons.
        swipeLeft(pager);
        assertEquals(0, pager.getCurrentItem());
        View bankIcon = kyc.findViewById(R.id.imgView_kyc_wizard_bank_icon);
        View panIcon = kyc.findViewById(R.id.imgView_kyc_wizard_pan_icon);
        // The activated icon marks the step currently shown.
        assertTrue(bankIcon.isActivated());
        // performClick returns false when no click listener ran, so the icons of steps not yet
        // reached do nothing.
        assertFalse("steps ahead stay shut", panIcon.performClick());

        submitSavedStep(kyc, ProfileBankKycFragment.class, 1);
        assertTrue(panIcon.isActivated());
        assertFalse(kyc.findViewById(R.id.imgView_kyc_wizard_address_icon).performClick());
        // A step already passed opens again from its icon, and the activation moves back to it.
        bankIcon.performClick();
        assertEquals("a done step opens again", 0, pager.getCurrentItem());
        assertFalse(panIcon.isActivated());
    }

    @Test
    public void verifiedUserOpensAnyStepReadOnly() {
        // The USER_CODE among the arguments replaces AUD002, so this record is filed under AUD001.
        saved(server.bankKyc, "USER_CODE", "AUD001", "BENEFICIARY_NAME", "Asha Patil", "ACC_NO", "50100987654321",
                "IFSC_CODE", "HDFC0000240", "PROOF_IMG", "proof.jpg");
        KYCActivity kyc = kycFromProfile("AUD001");
        View bank = page(kyc, ProfileBankKycFragment.class);
        // Once loaded, the saved account number appears in the second number field.
        waitUntil("saved bank details", () -> text(bank, R.id.text_input_et_Num2).equals("50100987654321"));
        assertEquals("Asha Patil", text(bank, R.id.text_input_et_name));
        assertEquals("HDFC0000240", text(bank, R.id.text_input_et_ifsc));
        // For this user the fields are disabled and the submit button is gone.
        assertFalse(bank.findViewById(R.id.text_input_et_name).isEnabled());
        assertEquals(View.GONE, bank.findViewById(R.id.submit).getVisibility());

        // Any icon opens its step, so the signature icon jumps straight to the last page, index 3.
        kyc.findViewById(R.id.imgView_kyc_wizard_signature_icon).performClick();
        assertEquals(3, pager(kyc).getCurrentItem());
        assertEquals(View.GONE, page(kyc, ProfileDeclarationSignatureFragment.class).findViewById(R.id.submit).getVisibility());
    }

    @Test
    public void bankAccountLooksUpIfscTakesPhotoAndSubmits() throws Exception {
        // Opened through the status-check sheet rather than the Profile row.
        KYCActivity kyc = kycFromStatusCheck("AUD002");
        View bank = page(kyc, ProfileBankKycFragment.class);
        type(bank, R.id.text_input_et_name, "Ravi Kumar");
        // The same account number is typed into both number fields.
        type(bank, R.id.text_input_et_Num1, "50100123456789");
        type(bank, R.id.text_input_et_Num2, "50100123456789");
        TextView details = bank.findViewById(R.id.tvIFSCResponse);
        // An IFSC code the lookup does not know shows a message in the details view instead of
        // branch data.
        type(bank, R.id.text_input_et_ifsc, "ABCD0123456");
        waitUntil("IFSC not found", () -> details.getText().toString().contains("doesn't belong"));
        // A code typed in lower case is shown in upper case, as checked below, and the lookup
        // fills the branch details, including the MICR.
        type(bank, R.id.text_input_et_ifsc, "hdfc0000240");
        waitUntil("branch details", () -> details.getText().toString().contains("Andheri West"));
        assertEquals("HDFC0000240", text(bank, R.id.text_input_et_ifsc));
        assertTrue(details.getText().toString().contains("MICR : 400240012"));
        View submit = bank.findViewById(R.id.submit);
        // Every field is valid at this point; only the photo is missing.
        assertFalse("a first submission needs the proof photo", submit.isEnabled());

        bank.findViewById(R.id.imgView_add_bank_proof).performClick();
        takePhoto(kyc);
        assertTrue(submit.isEnabled());
        // A successful submit moves the pager to the PAN page, index 1.
        submit.performClick();
        waitUntil("PAN step", () -> pager(kyc).getCurrentItem() == 1);
        Map<String, String> saved = server.bankKyc.get("AUD002");
        assertEquals("50100123456789", saved.get("ACC_NO"));
        // The bank name comes from the IFSC lookup, not from any field the test typed.
        assertEquals("HDFC Bank", saved.get("BANK"));
        assertTrue(server.images.containsKey("kycimg/bankdetails/" + saved.get("PROOF_IMG")));
    }

    @Test
    public void panPrefillsChecksFormatAndSubmitsPhoto() throws Exception {
        KYCActivity kyc = kycAtPanStep();
        View pan = page(kyc, ProfilePanCardKycFragment.class);
        View submit = pan.findViewById(R.id.submit);
        // The PAN number is prefilled from the PAN record that kycAtPanStep seeded.
        waitUntil("saved PAN", () -> text(pan, R.id.text_input_et_Num).equals("ABCDE1234F"));
        // The name is not taken from the PAN record, which holds no name field; it comes from the
        // user's data.
        assertEquals("Ravi", text(pan, R.id.text_input_et_name));
        assertFalse("the stored first name is under 5 letters", submit.isEnabled());
        type(pan, R.id.text_input_et_name, "Ravi Kumar");
        assertTrue(submit.isEnabled());
        // A PAN is five letters, four digits and a letter, so a number ending in a digit breaks
        // the format, disables submit and sets this error.
        type(pan, R.id.text_input_et_Num, "ABCDE12345");
        assertFalse(submit.isEnabled());
        assertEquals("Please enter correct PAN Card no", error(pan, R.id.text_input_layout_Num));
        type(pan, R.id.text_input_et_Num, "FGHIJ5678K");

        // A changed number needs a new photo before submitting.
        pan.findViewById(R.id.imgView_pan_card_proof).performClick();
        takePhoto(kyc);
        submit.performClick();
        // Submitting moves the pager to the address page, index 2, and the server keeps the new
        // number under NUMBER.
        waitUntil("address step", () -> pager(kyc).getCurrentItem() == 2);
        Map<String, String> saved = server.panKyc.get("AUD002");
        assertEquals("FGHIJ5678K", saved.get("NUMBER"));
        assertTrue(server.images.containsKey("kycimg/pancardimg/" + saved.get("PANCARD_IMG")));
    }

    @Test
    public void addressFromServerListsWithProofLimitsAndBothPhotos() throws Exception {
        KYCActivity kyc = kycAtPanStep();
        // The PAN step is passed with its saved data, and the address step starts empty because no
        // address record is seeded.
        submitSavedPan(kyc);
        View address = page(kyc, ProfileAddressProofFragment.class);
        View submit = address.findViewById(R.id.submit);
        type(address, R.id.text_input_et_address, "12 Hill Road");
        type(address, R.id.text_input_et_Area, "Naupada");
        // choose waits for each list to hold the item before picking it, since the list may fill
        // after the form shows.
        choose(address.findViewById(R.id.autoCompleteTextViewState), "Maharashtra");
        choose(address.findViewById(R.id.autoCompleteTextViewCity), "Thane");
        type(address, R.id.text_input_et_pincode, "400602");
        choose(address.findViewById(R.id.spinnerAddressType), "Aadhaar Card");
        // For an Aadhaar proof, eleven digits set this error.
        type(address, R.id.text_input_et_address_proof_id, "1234 5678 901");
        assertEquals("Enter Address Proof ID Properly", error(address, R.id.text_input_layout_address_proof_id));
        // Extra digits are cut off, so the field keeps twelve digits with their two spaces, 14
        // characters in all.
        type(address, R.id.text_input_et_address_proof_id, "1234 5678 9012 345");
        assertEquals("cut to the Aadhaar length", "1234 5678 9012", text(address, R.id.text_input_et_address_proof_id));
        assertFalse("the front photo is needed", submit.isEnabled());

        address.findViewById(R.id.imgviewFront).performClick();
        takePhoto(kyc);
        address.findViewById(R.id.imgviewback).performClick();
        // Both sides are photographed, and each photo goes up under kycimg/addressimg/.
        takePhoto(kyc);
        submit.performClick();
        waitUntil("declaration step", () -> pager(kyc).getCurrentItem() == 3);
        Map<String, String> saved = server.addressKyc.get("AUD002");
        // The city is saved under the name chosen in the list.
        assertEquals("Thane", saved.get("CURRENT_CITY_ID"));
        assertEquals("1234 5678 9012", saved.get("CURRENT_NUMBER"));
        assertTrue(server.images.containsKey("kycimg/addressimg/" + saved.get("CURRENT_ADDRESS_IMG_FRONT_SIDE")));
        assertTrue(server.images.containsKey("kycimg/addressimg/" + saved.get("CURRENT_ADDRESS_IMG_BACK_SIDE")));
    }

    @Test
    public void declarationSignedClearedAndSubmitted() {
        // A saved address record lets submitSavedStep pass the address step. Its proof is a
        // passport, with both photo names given.
        saved(server.addressKyc, "CURRENT_ADDRESS", "12 Hill Road", "CURRENT_AREA", "Naupada", "CURRENT_LANDMARK", "",
                "CURRENT_STATE_ID", "Maharashtra", "CURRENT_CITY_ID", "Thane", "CURRENT_ZIPCODE", "400602",
                "CURRENT_ADDRESS_TYPE", "Passport", "CURRENT_NUMBER", "K1234567",
                "CURRENT_ADDRESS_IMG_FRONT_SIDE", "front.jpg", "CURRENT_ADDRESS_IMG_BACK_SIDE", "back.jpg");
        KYCActivity kyc = kycAtPanStep();
        submitSavedPan(kyc);
        submitSavedStep(kyc, ProfileAddressProofFragment.class, 3);
        View declaration = page(kyc, ProfileDeclarationSignatureFragment.class);
        View pad = declaration.findViewById(R.id.signature_auditor);
        View submit = declaration.findViewById(R.id.submit);
        // A drawn signature enables submit, and clearing the pad disables it again.
        drawSignature(pad);
        assertTrue(submit.isEnabled());
        declaration.findViewById(R.id.btn_clear_sign).performClick();
        assertFalse(submit.isEnabled());
        drawSignature(pad);
        submit.performClick();
        // Submitting the declaration finishes the wizard and shows a toast.
        waitUntil("declaration sent", kyc::isFinishing);
        assertEquals("Your details are under verification", ShadowToast.getTextOfLatestToast());
        Map<String, String> user = server.auditors.get("AUD002");
        // The signature image is uploaded under kycimg/declaration/ and named in the user record,
        // whose status changes.
        assertTrue(server.images.containsKey("kycimg/declaration/" + user.get("DECLARATION_IMG")));
        assertEquals("Under Verification", user.get("VERIFICATION_STATUS"));
    }

    // helpers ---------------------------------------------------------------------------------

    /** A KYC record the server already holds for AUD002 (or the user named under USER_CODE). */
    private static void saved(Map<String, Map<String, String>> table, String... keyValues) {
        // Starts from USER_CODE AUD002 and overlays the given pairs, so a USER_CODE among them
        // replaces it. The table key is read back after the overlay, so saved(bankKyc,
        // "USER_CODE", "AUD001", ...) files the record under AUD001.
        Map<String, String> record = record("USER_CODE", "AUD002");
        record.putAll(record(keyValues));
        table.put(record.get("USER_CODE"), record);
    }

    /** AUD002's bank and PAN steps held by the server; the KYC opened from the profile and taken past the bank step. */
    private KYCActivity kycAtPanStep() {
        // Only the bank step is passed, which leaves the pager on the PAN page, index 1.
        saved(server.bankKyc, "BENEFICIARY_NAME", "Ravi Kumar", "ACC_NO", "50100123456789", "IFSC_CODE", "SBIN0000300");
        saved(server.panKyc, "NUMBER", "ABCDE1234F", "PANCARD_IMG", "pan.jpg");
        KYCActivity kyc = kycFromProfile("AUD002");
        submitSavedStep(kyc, ProfileBankKycFragment.class, 1);
        return kyc;
    }

    /** Main → Profile tab → KYC row. */
    private KYCActivity kycFromProfile(String user) {
        MainActivity main = openProfileTab(user);
        // The status check is waited out before the KYC row is tapped.
        waitForStatusCheck();
        main.findViewById(R.id.relativeLayout_profile_kyc).performClick();
        return startedKyc();
    }

    /** Main's status check finds the KYC undone: "Complete KYC". */
    private KYCActivity kycFromStatusCheck(String user) {
        signedIn(user);
        allowCamera();
        MainActivity main = startMain();
        waitForStatusCheck();
        // The sheet is looked up again on each poll until it exists and has a view. confirm then
        // takes its positive path, which starts the KYC screen.
        waitUntil("KYC sheet", () -> sheet(main) != null && sheet(main).getView() != null);
        confirm(main);
        return startedKyc();
    }

    private KYCActivity startedKyc() {
        Intent intent;
        do {
            // Other activities may have been started along the way, so started intents are drained
            // until the KYC one; this relies on the KYC intent being among them.
            intent = shadowOf(app).getNextStartedActivity();
        } while (!intent.getComponent().getClassName().equals(KYCActivity.class.getName()));
        return start(intent);
    }

    /** Submits a step the server already holds: its form fills itself in and enables submit. */
    private void submitSavedStep(KYCActivity kyc, Class<? extends Fragment> step, int next) {
        View submit = page(kyc, step).findViewById(R.id.submit);
        // A step filled from saved data enables submit only once loading is done, and this wait
        // covers that.
        waitUntil(step.getSimpleName() + " filled in", submit::isEnabled);
        submit.performClick();
        // next is the pager index that the step leads to.
        waitUntil("step " + next, () -> pager(kyc).getCurrentItem() == next);
    }

    /** The PAN form takes the stored first name, too short until the user types the full name. */
    private void submitSavedPan(KYCActivity kyc) {
        View pan = page(kyc, ProfilePanCardKycFragment.class);
        // Waits until the saved number has loaded, so the name is typed after the prefill.
        waitUntil("saved PAN", () -> !text(pan, R.id.text_input_et_Num).isEmpty());
        type(pan, R.id.text_input_et_name, "Ravi Kumar");
        submitSavedStep(kyc, ProfilePanCardKycFragment.class, 2);
    }

    private static ViewPager pager(KYCActivity kyc) {
        return kyc.findViewById(R.id.viewPager_kyc);
    }

    private static View page(KYCActivity kyc, Class<? extends Fragment> type) {
        return shownFragment(kyc.getSupportFragmentManager(), type).getView();
    }

    private static String error(View root, int id) {
        // String.valueOf turns a null error into "null", so comparisons with it never throw.
        return String.valueOf(((TextInputLayout) root.findViewById(id)).getError());
    }

    /** Picks an item from the drop-down list, once the list holds it. */
    private void choose(AutoCompleteTextView field, String item) {
        // Waits until the adapter exists and contains the item, since the list may fill after the
        // form shows.
        waitUntil(item + " listed", () -> field.getAdapter() != null && indexOf(field, item) >= 0);
        pickFromDropDown(field, indexOf(field, item));
        assertEquals(item, field.getText().toString());
    }

    /**
     * Compares the item with each adapter entry using equals and returns -1 when it is absent,
     * which keeps choose waiting.
     */
    private static int indexOf(AutoCompleteTextView field, String item) {
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            if (item.equals(field.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    private static void swipeLeft(View view) {
        // All events share one down time t, and each move is stamped 10 ms after the one before.
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        // Starts 10 px inside the right edge and moves left in 40 px steps. For a 480 px wide
        // view: down at 470, moves at 440, 400 … 40, and up at 10.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() - 10, y, 0));
        for (int x = view.getWidth() - 40; x > 10; x -= 40) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 10, y, 0));
        idle();
    }
}
