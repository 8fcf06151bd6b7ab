/*
 * Feeds a list of regions to a spinner-style widget. Both the closed view and each drop-down row
 * go through one bindView, which writes the region's name into a TextView.
 */
package app.cydenex.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.model.Region

class RegionAdapter(
    context: Context,
    private val resource: Int,
    private val regions: List<Region>
) : ArrayAdapter<Region>(context, resource, regions) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(regions[position], convertView, parent)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(regions[position], convertView, parent)
    }

    /**
     * Reuses convertView when the widget passes one; otherwise it inflates the constructor's
     * resource. The cast requires that layout's root to be a TextView.
     */
    private fun bindView(region: Region, convertView: View?, parent: ViewGroup): View {
        val textView = (convertView
            ?: LayoutInflater.from(context).inflate(resource, parent, false)) as TextView
        textView.text = region.name
        return textView
    }
}
