// Stand-in for DataFixerUpper.
package com.mojang.serialization.codecs;
import com.mojang.serialization.*;
import com.mojang.serialization.Codec.*;
import java.util.function.*;
import net.minecraft.nbt.*;
public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {
	public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) { return builder.apply(new Instance<>()); }
	private void write(O value, CompoundTag tag) { tag.put(field.name(), field.codec().encode(getter.apply(value))); }
	private F read(Object tag) { return field.codec().decode(((CompoundTag) tag).get(field.name())); }
	public static final class Instance<O> {
		/**
		 * Takes exactly two fields, unlike DataFixerUpper's group, which accepts many more.
		 */
		public <A, B> Group<O, A, B> group(RecordCodecBuilder<O, A> first, RecordCodecBuilder<O, B> second) { return new Group<>(first, second); }
	}
	public record Group<O, A, B>(RecordCodecBuilder<O, A> first, RecordCodecBuilder<O, B> second) {
		public Codec<O> apply(Instance<O> instance, BiFunction<A, B, O> factory) {
			return Codec.of(value -> {
				CompoundTag tag = new CompoundTag();
				first.write(value, tag);
				second.write(value, tag);
				return tag;
			}, tag -> factory.apply(first.read(tag), second.read(tag)));
		}
	}
}
