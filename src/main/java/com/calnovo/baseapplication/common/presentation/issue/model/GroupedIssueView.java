/*
 * Holds one library issue for display and passes it between components as a Parcelable. Every
 * field is final except progress and downloadStatus, which callers may update through their
 * setters. The public constructor replaces null strings with empty ones. The Parcel constructor
 * reads back exactly what writeToParcel wrote, in the same order, so the two must change together.
 */
package com.calnovo.baseapplication.common.presentation.issue.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.DownloadStatus;

import java.util.Date;

/**
 * An issue of the user's library as the library screens show it. progress is the download
 * progress in percent; an expired checkout is an issue whose access has run out. Written in Java
 * so that callers may use both the getters and the property form.
 */
public class GroupedIssueView implements Parcelable {

  private final long id;
  private final int publicationId;
  private final int issueId;
  private final String name;
  private final String publicationName;
  private final String coverImage;
  private final Date coverDate;
  private final Date addedAt;
  private final boolean archived;
  private final boolean anExpiredCheckout;
  private final int entitlementStatus;
  /**
   * Starts at 0 and is carried through the parcel like the final fields.
   */
  private int progress;
  /**
   * Starts as NotDownloaded for a newly built issue; a parcelled one keeps whatever status it had.
   */
  private DownloadStatus downloadStatus = DownloadStatus.NotDownloaded;

  public GroupedIssueView(long id, int publicationId, int issueId, String name, String publicationName,
      String coverImage, Date coverDate, Date addedAt, boolean archived, boolean anExpiredCheckout,
      int entitlementStatus) {
    this.id = id;
    this.publicationId = publicationId;
    this.issueId = issueId;
    // A null name, publication name or cover image becomes an empty string, so their getters give
    // non-null values for objects built here.
    this.name = name == null ? "" : name;
    this.publicationName = publicationName == null ? "" : publicationName;
    this.coverImage = coverImage == null ? "" : coverImage;
    this.coverDate = coverDate;
    this.addedAt = addedAt;
    this.archived = archived;
    this.anExpiredCheckout = anExpiredCheckout;
    this.entitlementStatus = entitlementStatus;
  }

  /**
   * Reads fields in the order writeToParcel writes them. A field added or moved on one side only
   * shifts every later read.
   */
  protected GroupedIssueView(Parcel in) {
    id = in.readLong();
    publicationId = in.readInt();
    issueId = in.readInt();
    name = in.readString();
    publicationName = in.readString();
    coverImage = in.readString();
    long coverDateMillis = in.readLong();
    // -1 marks a missing date; any negative value is read back as null.
    coverDate = coverDateMillis < 0 ? null : new Date(coverDateMillis);
    long addedAtMillis = in.readLong();
    addedAt = addedAtMillis < 0 ? null : new Date(addedAtMillis);
    // Booleans travel as 1 or 0.
    archived = in.readInt() == 1;
    anExpiredCheckout = in.readInt() == 1;
    entitlementStatus = in.readInt();
    progress = in.readInt();
    // The status travels as its enum ordinal, so reading it back indexes values() of the same
    // enum. Reordering DownloadStatus changes which status a stored number means.
    downloadStatus = DownloadStatus.values()[in.readInt()];
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(id);
    dest.writeInt(publicationId);
    dest.writeInt(issueId);
    dest.writeString(name);
    dest.writeString(publicationName);
    dest.writeString(coverImage);
    dest.writeLong(coverDate == null ? -1 : coverDate.getTime());
    dest.writeLong(addedAt == null ? -1 : addedAt.getTime());
    dest.writeInt(archived ? 1 : 0);
    dest.writeInt(anExpiredCheckout ? 1 : 0);
    dest.writeInt(entitlementStatus);
    dest.writeInt(progress);
    dest.writeInt(downloadStatus.ordinal());
  }

  /**
   * Returns 0: the parcel holds no file descriptors.
   */
  @Override public int describeContents() {
    return 0;
  }

  /**
   * Android uses this field to rebuild objects from a parcel through the Parcel constructor.
   */
  public static final Creator<GroupedIssueView> CREATOR = new Creator<GroupedIssueView>() {
    @Override public GroupedIssueView createFromParcel(Parcel in) {
      return new GroupedIssueView(in);
    }

    @Override public GroupedIssueView[] newArray(int size) {
      return new GroupedIssueView[size];
    }
  };

  public long getId() { return id; }
  public int getPublicationId() { return publicationId; }
  public int getIssueId() { return issueId; }
  public String getName() { return name; }
  public String getPublicationName() { return publicationName; }
  public String getCoverImage() { return coverImage; }
  public Date getCoverDate() { return coverDate; }
  public Date getAddedAt() { return addedAt; }
  public boolean isArchived() { return archived; }
  public boolean isAnExpiredCheckout() { return anExpiredCheckout; }
  public int getEntitlementStatus() { return entitlementStatus; }
  public int getProgress() { return progress; }
  public void setProgress(int progress) { this.progress = progress; }
  public DownloadStatus getDownloadStatus() { return downloadStatus; }
  public void setDownloadStatus(DownloadStatus downloadStatus) { this.downloadStatus = downloadStatus; }
}
