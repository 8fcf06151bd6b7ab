/*
 * RecyclerView adapter that lists Newsstand entries as rows with a name, a flag icon and a radio
 * button, checking the entry whose id equals mCurrentCydenexId. onBindViewHolder fills each row
 * and picks the flag from country and language codes split out of the entry's locale code. It
 * recolors the name whenever the radio button's checked state changes. Tapping a row with a
 * different id stores that id and reports the entry to OnCydenexClickListener, and
 * setCurrentCydenexId changes the stored id from outside. Neither path calls a notify method, so
 * rows already bound keep their radio state until the owner refreshes the adapter.
 */
package app.cydenex.view.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.errors.EmailMaskUtils;
import app.navigation.util.StringUtils2;
import core.app.base.common.domain.model.Newsstand;

import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.settings.view.adapter.holder.InternationalStoresViewHolder;

import java.util.List;

public class InternationalStoresAdapter extends RecyclerView.Adapter<InternationalStoresViewHolder> {
    private List<Newsstand> mDataset;
    private Context mContext;
    /**
     * Id of the selected entry, compared with Newsstand.getId() on every bind and every row click.
     */
    private int mCurrentCydenexId;
    private OnCydenexClickListener mListener;

    public InternationalStoresAdapter(Context context, List<Newsstand> items, int currentCydenexId,
                                      OnCydenexClickListener listener) {
        this.mDataset = items;
        this.mContext = context;
        this.mCurrentCydenexId = currentCydenexId;
        this.mListener = listener;
    }

    @Override
    public InternationalStoresViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InternationalStoresViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.international_stores_recycler_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final InternationalStoresViewHolder holder, final int position) {
        final Newsstand mCydenex = mDataset.get(position);

        // Null or empty names are replaced by an empty string before being set.
        holder.tvCydenexCountryName.setText(!StringUtils2.isEmptyOrNull(mCydenex.getName()) ? mCydenex.getName() : "");
        final Pair<String, String> countryAndLanguageCodes = getCountryAndLanguageCodeFromLocale(mCydenex);
        holder.ivCountryIcon.setImageResource(
                EmailMaskUtils.getFlagImageResource(mContext, countryAndLanguageCodes.first, countryAndLanguageCodes.second));
        // Attached before setChecked so that a state change caused by this bind recolors the name.
        // CompoundButton calls the listener only when the checked state actually changes.
        // Replacing the listener on each bind keeps a recycled holder from running the previous
        // row's callback.
        holder.radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            final int color;

            if ( isChecked ) {
                color = ContextCompat.getColor(mContext, R.color.colorAccentNeutral);
            } else {
                color = ContextCompat.getColor(mContext, R.color.secondary_text);
            }

            holder.tvCydenexCountryName.setTextColor(color);
        });
        holder.radioButton.setChecked(mCydenex.getId() == mCurrentCydenexId);
        // Clicking the already selected row does nothing. Otherwise only the stored id changes and
        // the listener is told; the radio buttons on screen are not touched here.
        holder.itemView.setOnClickListener(view -> {
            if ( mCydenex.getId() != mCurrentCydenexId ) {
                mCurrentCydenexId = mCydenex.getId();
                mListener.onClickCydenex(mCydenex);
            }
        });
    }

    /**
     * Splits a locale code at underscores into (country, language): "en_US" yields ("US", "en"). A
     * code without an underscore yields two empty strings.
     */
    private Pair<String, String> getCountryAndLanguageCodeFromLocale(Newsstand cydenex) {
        String localeCode = cydenex.getLocaleCode();
        String countryCode = "";
        String languageCode = "";

        if ( localeCode.contains("_") ) {
            String[] splitLocaleCode = localeCode.split("_");
            // Only the first two pieces are read, so "zh_Hant_TW" gives country "Hant" and
            // language "zh".
            countryCode = splitLocaleCode[1];
            languageCode = splitLocaleCode[0];
        }

        return new Pair<>(countryCode, languageCode);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Changes only the stored id that later binds and clicks compare against.
     */
    public void setCurrentCydenexId(int currentCydenexId) {
        this.mCurrentCydenexId = currentCydenexId;
    }

    public interface OnCydenexClickListener {
        void onClickCydenex(final Newsstand cydenex);
    }
}
