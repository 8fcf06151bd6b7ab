package stubs.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBitmap;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in for Android's PdfRenderer, which has no PDF engine under Robolectric (a device part): it
 * counts the pages a file holds and draws a page as a white page showing the text its content
 * writes (the stand-in server's pages read "Page n"), which a test reads from the bitmap's
 * description. Registered in robolectric.properties.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {

  @RealObject private PdfRenderer real;
  private int pageCount;
  private String text = "";

  @Implementation
  protected void __constructor__(ParcelFileDescriptor input) throws IOException {
    // The descriptor stays open: closing one fails under Robolectric on this JDK.
    String pdf = new String(new FileInputStream(input.getFileDescriptor()).readAllBytes(), StandardCharsets.ISO_8859_1);
    pageCount = pdf.split("/Type\\s*/Page\\b(?!s)", -1).length - 1;
    Matcher shown = Pattern.compile("\\((.*?)\\)\\s*Tj").matcher(pdf);
    if (shown.find()) {
      text = shown.group(1);
    }
  }

  @Implementation
  protected int getPageCount() {
    return pageCount;
  }

  @Implementation
  protected PdfRenderer.Page openPage(int index) {
    if (index < 0 || index >= pageCount) {
      throw new IllegalArgumentException("Invalid page index");
    }
    return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
        ClassParameter.from(PdfRenderer.class, real), ClassParameter.from(int.class, index));
  }

  @Implementation
  protected void close() {}

  @Implementation
  protected void finalize() {}

  /** A page of the size of a letter page at 72 dpi. */
  @Implements(PdfRenderer.Page.class)
  public static class ShadowPage {

    private int index;
    private String text;

    @Implementation
    protected void __constructor__(PdfRenderer renderer, int index) {
      this.index = index;
      this.text = ((ShadowPdfRenderer) Shadow.extract(renderer)).text;
    }

    @Implementation
    protected int getIndex() {
      return index;
    }

    @Implementation
    protected int getWidth() {
      return 612;
    }

    @Implementation
    protected int getHeight() {
      return 792;
    }

    @Implementation
    protected void render(Bitmap destination, Rect clip, Matrix transform, int renderMode) {
      Paint paint = new Paint();
      paint.setColor(Color.BLACK);
      paint.setTextSize(destination.getWidth() / 12f);
      new Canvas(destination).drawText(text, destination.getWidth() / 10f, destination.getHeight() / 8f, paint);
      // Robolectric's legacy graphics keep what a bitmap shows in its description.
      ((ShadowBitmap) Shadow.extract(destination)).appendDescription(text);
    }

    @Implementation
    protected void close() {}

    @Implementation
    protected void finalize() {}
  }
}
