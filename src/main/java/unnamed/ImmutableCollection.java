/*
 * Provides a read-only AbstractCollection in which add, remove, addAll, removeAll, retainAll and
 * clear throw UnsupportedOperationException. toArray fills arrays through the subclass's copyInto
 * or through a backing array that the subclass exposes. ArrayBuilder collects elements in a
 * growable Object array, sized by expandCapacity, and copies straight from another
 * ImmutableCollection through copyInto.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public abstract class ImmutableCollection extends AbstractCollection implements Serializable {
   private static final Object[] EMPTY_ARRAY = new Object[0];

   ImmutableCollection() {
   }

   public final Object[] toArray() {
      // For a non-empty collection the zero-length array is too small, so the first branch of
      // toArray decides the result; for size 0 neither branch runs and the shared EMPTY_ARRAY
      // itself is returned.
      return this.toArray(EMPTY_ARRAY);
   }

   public final Object[] toArray(Object[] array) {
      sr0.o(array);
      int size = this.size();
      if (array.length < size) {
         Object[] internal = this.internalArray();
         // internalArray defaults to null, so only subclasses that expose a backing array take
         // this path, and they must also override arrayOffset and arrayLength, which otherwise
         // throw.
         if (internal != null) {
            return Po0.a(internal, this.arrayOffset(), this.arrayLength(), array);
         }

         array = hi0.d(array, size);
      } else if (array.length > size) {
         // Follows the Collection.toArray contract by nulling the slot after the last element when
         // the caller's array is longer, e.g. size 3 in a length-5 array sets index 3.
         array[size] = null;
      }

      this.copyInto(array, 0);
      return array;
   }

   public abstract boolean contains(Object object);

   public abstract uT unmodifiableIterator();

   Object[] internalArray() {
      return null;
   }

   int arrayLength() {
      throw new UnsupportedOperationException();
   }

   int arrayOffset() {
      throw new UnsupportedOperationException();
   }

   abstract boolean isPartialView();

   /**
    * Must return the index just past the last element written, because ArrayBuilder.addAll stores
    * the result as its new size.
    */
   abstract int copyInto(Object[] destination, int offset);

   public final boolean add(Object object) {
      throw new UnsupportedOperationException();
   }

   public final boolean remove(Object object) {
      throw new UnsupportedOperationException();
   }

   public final boolean addAll(Collection collection) {
      throw new UnsupportedOperationException();
   }

   public final boolean removeAll(Collection collection) {
      throw new UnsupportedOperationException();
   }

   public final boolean retainAll(Collection collection) {
      throw new UnsupportedOperationException();
   }

   public final void clear() {
      throw new UnsupportedOperationException();
   }

   abstract static class ArrayBuilder extends Builder {
      Object[] contents;
      // set when the contents array is shared and must be copied before the next write
      boolean needsCopy;
      int size;

      ArrayBuilder(int initialCapacity) {
         zl.b(initialCapacity, "initialCapacity");
         this.contents = new Object[initialCapacity];
         this.size = 0;
      }

      /**
       * Growing makes a fresh array, so needsCopy is cleared there too; otherwise a shared array
       * is cloned before any write.
       */
      private void ensureCapacity(int minCapacity) {
         if (this.contents.length < minCapacity) {
            this.contents = Arrays.copyOf(this.contents, Builder.expandCapacity(this.contents.length, minCapacity));
            this.needsCopy = false;
         } else if (this.needsCopy) {
            this.contents = (Object[])this.contents.clone();
            this.needsCopy = false;
         }

      }

      public Builder addAll(Iterable iterable) {
         if (iterable instanceof Collection) {
            Collection collection = (Collection)iterable;
            // Capacity is reserved once for the whole collection, before either the direct copy or
            // the per-element fallback.
            this.ensureCapacity(this.size + collection.size());
            if (collection instanceof ImmutableCollection) {
               this.size = ((ImmutableCollection)collection).copyInto(this.contents, this.size);
               return this;
            }
         }

         super.addAll(iterable);
         return this;
      }

      public ArrayBuilder addElement(Object element) {
         sr0.o(element);
         this.ensureCapacity(this.size + 1);
         this.contents[this.size++] = element;
         return this;
      }

      public Builder addAllVarargs(Object... elements) {
         this.addAllArray(elements, elements.length);
         return this;
      }

      final void addAllArray(Object[] elements, int length) {
         hi0.c(elements, length);
         this.ensureCapacity(this.size + length);
         System.arraycopy(elements, 0, this.contents, this.size, length);
         this.size += length;
      }
   }

   public abstract static class Builder {
      Builder() {
      }

      /**
       * Grows by half plus one, and if that is still short, rounds minCapacity up to a power of
       * two: old 4 and min 10 give 7, then 16. An overflowing result is capped at
       * Integer.MAX_VALUE, and a negative minCapacity from an overflowing size sum throws
       * AssertionError.
       */
      static int expandCapacity(int oldCapacity, int minCapacity) {
         if (minCapacity >= 0) {
            oldCapacity += (oldCapacity >> 1) + 1;
            if (oldCapacity < minCapacity) {
               oldCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
            }

            if (oldCapacity < 0) {
               oldCapacity = Integer.MAX_VALUE;
            }

            return oldCapacity;
         } else {
            throw new AssertionError("cannot store more than MAX_VALUE elements");
         }
      }

      public Builder addAll(Iterable iterable) {
         Iterator iterator = iterable.iterator();

         while(iterator.hasNext()) {
            Object element = iterator.next();
            this.add(element);
         }

         return this;
      }

      public abstract Builder add(Object element);
   }
}
