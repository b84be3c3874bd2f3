/*
 * Holds a named snapshot made of a map, a required key set and an optional tag set, with value
 * equality and readable text. equals and hashCode agree because tags are left out of the hash and
 * are compared only when both bundles carry them. toString sorts the map values and the tags
 * before describing them.
 */
package app.state3;

import collections.EmptyItems;

import lambdas.CollectorState;

import java.util.AbstractSet;
import java.util.Map;
import java.util.Set;

import strings.StringDecoder;

import checks.Preconditions;

import text.TextFormat;

import collections.Sorting;

import androidx.activity.result.HiddenStringBuilder;

import results.Results;

public final class StateBundle {
   public final Set keys;
   public final Object map;
   public final String name;
   public final Set tags;

   public StateBundle(String name, Map map, AbstractSet keys, AbstractSet tags) {
      StringDecoder.decode(5405301074888760189L);
      StringDecoder.decode(5405301053413923709L);
      // Only keys is checked here. name, map and tags pass through unchecked, and tags may stay
      // null, which equals and toString both handle.
      Preconditions.checkNotNull(keys, StringDecoder.decode(5405301019054185341L));
      this.name = name;
      this.map = map;
      this.keys = keys;
      this.tags = tags;
   }

   @Override
   public final boolean equals(Object other) {
      StringDecoder.decode(5405301409896209277L);
      if (this != other) {
         if (!(other instanceof StateBundle)) {
            return false;
         }

         StateBundle bundle = (StateBundle)other;
         if (!Preconditions.areEqual(this.name, bundle.name)) {
            return false;
         }

         if (!Preconditions.areEqual(this.map, bundle.map)) {
            return false;
         }

         if (!Preconditions.areEqual(this.keys, bundle.keys)) {
            return false;
         }

         Set ownTags = this.tags;
         if (ownTags != null) {
            Set otherTags = bundle.tags;
            if (otherTags != null) {
               return ownTags.equals(otherTags);
            }
         }

         // Tags are only compared when both sides have them.
         return true;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      StringDecoder.decode(5405301379831438205L);
      // Tags are left out, so bundles that are equal despite one null tag set still hash alike.
      // name and map must be non-null here. Example: name hash 1, map hash 2 and keys hash 3 give
      // 3 + (2 + 1 * 31) * 31 = 1026.
      return this.keys.hashCode() + (this.map.hashCode() + this.name.hashCode() * 31) * 31;
   }

   @Override
   public final String toString() {
      StringDecoder.decode(5405301349766667133L);
      StringBuilder builder = new StringBuilder();
      builder.append(StringDecoder.decode(5405301319701896061L));
      HiddenStringBuilder.appendValueThenKey(builder, this.name, 5405301646119410557L);
      // map is declared Object but is cast to Map here, so toString needs a real Map. Its values
      // are sorted before they are described.
      StringBuilder text = builder.append(Results.describe(Sorting.sortedWith(((Map)this.map).values(), new CollectorState(4))));
      text.append(StringDecoder.decode(5405301783558364029L)).append(Results.describe(this.keys)).append(StringDecoder.decode(5405301912407382909L));
      Set tagSet = this.tags;
      // Null tags are described as the empty item list instead of failing.
      text.append(Results.describe(tagSet != null ? Sorting.sortedWith(tagSet, new CollectorState(5)) : EmptyItems.INSTANCE))
            .append(StringDecoder.decode(5405302058436270973L));
      return TextFormat.normalize(builder.toString());
   }
}
