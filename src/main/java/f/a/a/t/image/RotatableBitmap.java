/*
 * Pairs a bitmap with a rotation in degrees, and reports its size and a drawing matrix as seen
 * after that rotation.
 */
package f.a.a.t.image;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class RotatableBitmap {
   public int mRotation;
   public Bitmap mBitmap;

   public RotatableBitmap(Bitmap bitmap) {
      this.mBitmap = bitmap;
      this.mRotation = 0;
   }

   public boolean isOddQuarterTurn() {
      // 90, 270 and -90 swap width and height. 0, 180 and values under 90 such as 45 do not,
      // because integer division truncates.
      return (this.mRotation / 90) % 2 != 0;
   }

   public Bitmap getBitmap() {
      return this.mBitmap;
   }

   public int getHeight() {
      int height;
      if (this.isOddQuarterTurn()) {
         height = this.mBitmap.getWidth();
      } else {
         height = this.mBitmap.getHeight();
      }

      return height;
   }

   public int getRotation() {
      return this.mRotation;
   }

   public int getWidth() {
      int width;
      if (this.isOddQuarterTurn()) {
         width = this.mBitmap.getHeight();
      } else {
         width = this.mBitmap.getWidth();
      }

      return width;
   }

   public void setBitmap(Bitmap bitmap) {
      this.mBitmap = bitmap;
   }

   public void setRotation(int rotation) {
      this.mRotation = rotation;
   }

   public Matrix createRotationMatrix() {
      Matrix matrix = new Matrix();
      if (this.mRotation != 0) {
         // Moves the bitmap centre to the origin, rotates, then moves it to the centre of the
         // rotated bounds. For a 200x100 bitmap at 90 degrees, it translates by (-100,-50), then
         // by (50,100).
         matrix.preTranslate((float)(-(this.mBitmap.getWidth() / 2)), (float)(-(this.mBitmap.getHeight() / 2)));
         matrix.postRotate((float)this.mRotation);
         matrix.postTranslate((float)(this.getWidth() / 2), (float)(this.getHeight() / 2));
      }

      return matrix;
   }
}
