package com.calnovo.baseapplication.common.data.database.mapper;

import core.app.base.common.domain.model.Newsstand;
import com.calnovo.baseapplication.common.presentation.issue.model.GroupedIssueView;

import com.calnovo.baseapplication.common.data.database.mapper.mapping.LibraryDtosMapperKt;
import com.calnovo.baseapplication.common.data.database.model.LibraryIssueTable;
import com.calnovo.baseapplication.common.data.database.model.CydenexTable;

import java.util.List;

/**
 * Converts the cydenex info from database to presentation object and vice versa
 */
public final class CydenexDatabaseConverter {

	public CydenexDatabaseConverter() {
	}

	/**
	 * Converts the Newsstand database table model to a Newsstand model
	 *
	 * @param cydenex Newsstand info to be converted
	 * @return The cydenex info converted
	 */
	public Newsstand convertCydenexTable(CydenexTable cydenex) {
		// Argument order must follow the Newsstand constructor; the table's own cydenex id
		// becomes the model id.
		return new Newsstand(cydenex.getCydenexId(), cydenex.getProjectId(),
				cydenex.getType(), cydenex.getName(), cydenex.getInternalName(),
				cydenex.getCatalogId(), cydenex.getCurrencyCode(),
				cydenex.getLocaleCode(), cydenex.getLanguageCode());
	}

	/**
	 * Converts the Newsstand model to a Newsstand database table model
	 *
	 * @param currentCydenex Newsstand info to be converted
	 * @return The cydenex info converted
	 */
	public CydenexTable convertCydenexInfo(Newsstand currentCydenex) {
		// The model id goes into the second slot; the leading 0 and the three nulls fill table
		// fields this model does not supply.
		return new CydenexTable(0, currentCydenex.getId(), currentCydenex.getProjectId(),
				currentCydenex.getType(), currentCydenex.getName(),
				currentCydenex.getInternalName(), currentCydenex.getCatalogId(), null,
				currentCydenex.getCurrencyCode(), currentCydenex.getLocaleCode(),
				currentCydenex.getLanguageCode(), null, null);
	}

	/**
	 * Static, unlike the other converters, and hands the whole list to the Kotlin mapper function.
	 */
	public static List<GroupedIssueView> convertLibraryIssueTableToPresentationObject(
			List<LibraryIssueTable> listLocalIssues) {

		return LibraryDtosMapperKt.getMapLibraryIssueTables().invoke(listLocalIssues);
	}
}
