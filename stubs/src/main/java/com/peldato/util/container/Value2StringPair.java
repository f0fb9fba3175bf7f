// Stand-in for the utilities' pair of a value and the text shown for it.
package com.peldato.util.container;

public class Value2StringPair {

   private final Object value;
   private final Object text;

   public Value2StringPair(Object value, Object text) {
      this.value = value;
      this.text = text;
   }

   public Object getValue() {
      return value;
   }

   @Override
   public String toString() {
      return String.valueOf(text);
   }
}
