// Stand-in for DataFixerUpper.
package com.mojang.serialization;
import com.mojang.serialization.codecs.*;
import java.util.function.*;
public record Codec<A>(Function<A, Object> encoder, Function<Object, A> decoder) {
	public static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) { return new Codec<>(encoder, decoder); }
	/**
	 * Returns the value directly, unlike the real Codec, whose encode returns a DataResult.
	 */
	public Object encode(A value) { return encoder.apply(value); }
	public A decode(Object tag) { return decoder.apply(tag); }
	public <B> Codec<B> xmap(Function<A, B> to, Function<B, A> from) { return of(value -> encode(from.apply(value)), tag -> to.apply(decode(tag))); }
	public MapCodec<A> fieldOf(String name) { return new MapCodec<>(name, this); }
	public record MapCodec<A>(String name, Codec<A> codec) {
		public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this, getter); }
	}
}
