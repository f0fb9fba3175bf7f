// Stand-in for the resource lookup: the text of a resource id, read from com/peldato/resource/texts.properties
// on the class path; an id without a text reads as "#id".
package com.peldato.resource;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

public class ResourceString {

   private static Properties texts;

   private final int id;

   public ResourceString(int id) {
      this.id = id;
   }

   private static synchronized Properties texts() {
      if (texts == null) {
         texts = new Properties();
         try (InputStream in = ResourceString.class.getResourceAsStream("texts.properties")) {
            if (in != null)
               texts.load(in);
         } catch (IOException e) {
            throw new UncheckedIOException(e);
         }
      }
      return texts;
   }

   @Override
   public String toString() {
      return texts().getProperty(String.valueOf(id), "#" + id);
   }
}
