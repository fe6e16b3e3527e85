/*
 * Evaluates a fixed, straight-line boolean circuit over the numbered slice words of a shared
 * CipherState, using only AND, OR, XOR and AND NOT, so every bit position of those words is an
 * independent copy of the circuit with no carries between positions. BitslicedRound keeps the
 * CipherState given to its constructor, and transform ignores its two byte arrays, so values reach
 * and leave the circuit only through that object's fields. The steps run in one fixed order, and
 * fields are reused as scratch once their earlier value has been read, so each line depends on the
 * exact state left by the lines above it. Several fields are updated by XORing a new term into
 * their incoming value, so their results also depend on what they held before the call.
 */
package unnamed;

/**
 * Implements BlockTransform without touching the block arguments; its only state is the
 * CipherState reference, so two instances built on the same CipherState act on the same words.
 */
final class BitslicedRound implements BlockTransform {
  /**
   * Shared, not owned: transform reads and writes this same object in place, and because the field
   * is final the reference cannot be swapped after construction.
   */
  final CipherState cipherState;

  /**
   * Stores the given reference as is, with no copy and no null check; a null argument is only
   * noticed when transform first dereferences it and throws NullPointerException.
   */
  BitslicedRound(CipherState cipherState) { this.cipherState = cipherState; }

  /**
   * Each call runs the circuit once, starting from whatever the fields hold, so a second call
   * works on the state the first left behind, since nothing here restores the fields. Each step
   * writes exactly one field, and later steps see that new value at once. input and output are
   * never dereferenced, so even null arrays pass without error.
   */
  @Override
  public void transform(byte[] input, byte[] output) {
    // One pass of the bitsliced boolean circuit; the parameters are not read, all work is done on the shared state words.
    cipherState.slice118 = cipherState.slice29 & ~cipherState.slice45;
    // Folds into slice149 the bits where slice29 is set and slice45 is clear; for bit values
    // slice29=1, slice45=0 and an incoming slice149 of 1, the result is 1^1 = 0. slice118 only
    // carries that term here and is overwritten on the next line.
    cipherState.slice149 = cipherState.slice118 ^ cipherState.slice149;
    cipherState.slice118 = cipherState.slice53 | cipherState.slice45;
    // slice118 becomes slice103 XOR (slice53 OR slice45), with both at their incoming values; it
    // is held until after slice37 is refreshed, where it is read once as a mask.
    cipherState.slice118 = cipherState.slice103 ^ cipherState.slice118;
    // slice88 = slice45 XOR slice29 is the shared starting term for slice141 and slice77 on the
    // next two lines, and it is read again much later when slice37 is ORed into it.
    cipherState.slice88 = cipherState.slice45 ^ cipherState.slice29;
    cipherState.slice141 = cipherState.slice88 ^ cipherState.slice53;
    cipherState.slice77 = cipherState.slice88 & ~cipherState.slice53;
    // slice139 = slice45 AND slice29 feeds every term from here down to slice129, and keeps this
    // value until slice37 is ORed into it further down.
    cipherState.slice139 = cipherState.slice45 & cipherState.slice29;
    cipherState.slice140 = cipherState.slice139 & ~cipherState.slice53;
    // XORing slice139 with (slice139 AND NOT slice53) leaves slice139 AND slice53: with slice139=1
    // and slice53=1 the masked term is 0 and the result is 1; with slice53=0 the term is 1 and 1^1
    // gives 0.
    cipherState.slice140 = cipherState.slice139 ^ cipherState.slice140;
    // slice159 and slice112 both start from slice53 OR slice139; only slice159 takes the slice103
    // XOR now, while slice112 keeps the plain OR until slice37 is merged into it later.
    cipherState.slice159 = cipherState.slice53 | cipherState.slice139;
    cipherState.slice159 = cipherState.slice103 ^ cipherState.slice159;
    cipherState.slice112 = cipherState.slice53 | cipherState.slice139;
    // Since slice139 is slice45 AND slice29, masking slice29 with its complement leaves slice29
    // AND NOT slice45: a bit with slice29=1 and slice45=0 has slice139=0 and keeps its 1. The
    // value is read by slice67 next and again in the slice98 chain.
    cipherState.slice104 = cipherState.slice29 & ~cipherState.slice139;
    cipherState.slice67 = cipherState.slice53 | cipherState.slice104;
    cipherState.slice67 = cipherState.slice103 ^ cipherState.slice67;
    // The same term, slice139 AND NOT slice53, is computed twice, for slice164 and for slice129,
    // because the first copy is XORed with slice45 at once and no longer holds the bare term.
    cipherState.slice164 = cipherState.slice139 & ~cipherState.slice53;
    cipherState.slice164 = cipherState.slice45 ^ cipherState.slice164;
    cipherState.slice129 = cipherState.slice139 & ~cipherState.slice53;
    cipherState.slice129 = cipherState.slice29 ^ cipherState.slice129;
    // slice82 is masked by slice34 and XORed with slice99, using both fields' incoming values; the
    // result is the last XOR applied to slice72 before slice72 is folded into slice7.
    cipherState.slice82 = cipherState.slice82 & ~cipherState.slice34;
    cipherState.slice82 = cipherState.slice99 ^ cipherState.slice82;
    // slice72 is built from its own incoming value in four steps: OR with slice34, XOR with
    // slice100, kept only where slice50 is set and the intermediate is clear, then XOR with
    // slice82.
    cipherState.slice72 = cipherState.slice34 | cipherState.slice72;
    cipherState.slice72 = cipherState.slice100 ^ cipherState.slice72;
    cipherState.slice72 = cipherState.slice50 & ~cipherState.slice72;
    cipherState.slice72 = cipherState.slice82 ^ cipherState.slice72;
    // slice7 absorbs the finished slice72. From here until slice7's next update near the end,
    // every read of slice7 is as an AND or AND NOT operand of some other term.
    cipherState.slice7 = cipherState.slice72 ^ cipherState.slice7;
    // Overwriting slice72 is harmless here because its previous value was just consumed by slice7;
    // the new value is (slice26 AND slice34) XOR slice2.
    cipherState.slice72 = cipherState.slice26 & cipherState.slice34;
    cipherState.slice72 = cipherState.slice2 ^ cipherState.slice72;
    // Four chained XOR folds, each updated field XORed into the next: slice25 ends as the XOR of
    // the new term with the incoming slice133, slice73, slice85 and slice25. With a term of 1 and
    // incoming bits 0, 1, 0, 1, the fields become 1, 0, 0 and finally 1 = 1^0^1^0^1.
    cipherState.slice133 = cipherState.slice72 ^ cipherState.slice133;
    cipherState.slice73 = cipherState.slice133 ^ cipherState.slice73;
    cipherState.slice85 = cipherState.slice73 ^ cipherState.slice85;
    cipherState.slice25 = cipherState.slice85 ^ cipherState.slice25;
    // With slice25 settled, slice85, slice73 and slice133 are reused as scratch; their partial
    // sums from the chain above have all been read already.
    cipherState.slice85 = cipherState.slice17 & ~cipherState.slice25;
    cipherState.slice73 = cipherState.slice25 | cipherState.slice17;
    cipherState.slice133 = cipherState.slice25 | cipherState.slice17;
    // (slice25 OR slice17) XOR slice17 reduces to slice25 AND NOT slice17, e.g. 1^0 = 1 for
    // slice25=1, slice17=0, and 1^1 = 0 when both are set. The next two lines keep slice33 bits
    // where that term is clear, then drop slice9 bits; slice133 holds this until it is combined
    // again after slice1 is refreshed.
    cipherState.slice133 = cipherState.slice17 ^ cipherState.slice133;
    cipherState.slice133 = cipherState.slice33 & ~cipherState.slice133;
    cipherState.slice133 = cipherState.slice133 & ~cipherState.slice9;
    cipherState.slice106 = cipherState.slice25 | cipherState.slice106;
    // slice117 is masked by slice34 and XORed with slice155, then folded into slice132 and through
    // it into slice57, so slice57 gains that term XOR the incoming slice132.
    cipherState.slice117 = cipherState.slice117 & ~cipherState.slice34;
    cipherState.slice117 = cipherState.slice155 ^ cipherState.slice117;
    cipherState.slice132 = cipherState.slice117 ^ cipherState.slice132;
    cipherState.slice57 = cipherState.slice132 ^ cipherState.slice57;
    // slice132 is reused as slice57 AND slice41; slice147 becomes slice57 XOR ((that XOR incoming
    // slice147) OR slice3).
    cipherState.slice132 = cipherState.slice57 & cipherState.slice41;
    cipherState.slice147 = cipherState.slice132 ^ cipherState.slice147;
    cipherState.slice147 = cipherState.slice147 | cipherState.slice3;
    cipherState.slice147 = cipherState.slice57 ^ cipherState.slice147;
    cipherState.slice117 = cipherState.slice33 & cipherState.slice132;
    // slice132 XOR (slice33 AND slice132) equals slice132 AND NOT slice33: with slice132=1 it
    // gives 1^1 = 0 when slice33=1 and 1^0 = 1 when slice33=0.
    cipherState.slice117 = cipherState.slice132 ^ cipherState.slice117;
    cipherState.slice102 = cipherState.slice117 ^ cipherState.slice102;
    // After the XOR, ORing slice25 forces every bit set in slice25 to 1 in slice102; slice102
    // later takes slice72 by XOR and is then the outer XOR of the slice81 chain.
    cipherState.slice102 = cipherState.slice25 | cipherState.slice102;
    // Because slice132 is slice57 AND slice41, this is slice41 AND NOT slice57; slice155 and
    // slice72 both take slice33 AND NOT it, and slice72 is then turned into slice3 AND NOT that
    // value.
    cipherState.slice117 = cipherState.slice41 & ~cipherState.slice132;
    cipherState.slice155 = cipherState.slice33 & ~cipherState.slice117;
    cipherState.slice72 = cipherState.slice33 & ~cipherState.slice117;
    cipherState.slice72 = cipherState.slice3 & ~cipherState.slice72;
    cipherState.slice82 = cipherState.slice117 ^ cipherState.slice33;
    // slice100 = slice33 AND slice41 AND NOT slice57, and slice99 keeps the slice3 bits outside
    // it; slice99 later takes slice138 by XOR and is cleared where slice25 is set.
    cipherState.slice100 = cipherState.slice41 & ~cipherState.slice57;
    cipherState.slice100 = cipherState.slice33 & cipherState.slice100;
    cipherState.slice99 = cipherState.slice3 & ~cipherState.slice100;
    // slice119 takes slice57 into its incoming value, and slice74 becomes slice49 OR (slice119 XOR
    // (slice25 OR slice119 OR slice3)); slice119 is only overwritten after slice74 has read it.
    cipherState.slice119 = cipherState.slice57 ^ cipherState.slice119;
    cipherState.slice74 = cipherState.slice119 | cipherState.slice3;
    cipherState.slice74 = cipherState.slice25 | cipherState.slice74;
    cipherState.slice74 = cipherState.slice119 ^ cipherState.slice74;
    cipherState.slice74 = cipherState.slice49 | cipherState.slice74;
    // slice119 is reused as slice33 AND slice57, and slice56 keeps it where slice3 is clear; both
    // are read inside the slice81 chain below.
    cipherState.slice119 = cipherState.slice33 & cipherState.slice57;
    cipherState.slice56 = cipherState.slice119 & ~cipherState.slice3;
    // slice57 AND NOT slice41 is XORed into slice154; slice124 then becomes slice25 OR (slice3 AND
    // slice154), which is later XORed with slice155 and masked by slice49 before reaching slice0.
    cipherState.slice124 = cipherState.slice57 & ~cipherState.slice41;
    cipherState.slice154 = cipherState.slice124 ^ cipherState.slice154;
    cipherState.slice124 = cipherState.slice3 & cipherState.slice154;
    cipherState.slice124 = cipherState.slice25 | cipherState.slice124;
    // slice138 = slice57 OR slice41 is XORed into slice66, the sum into slice72 and then into
    // slice102; slice66 may be overwritten two lines below only because this sum has already been
    // read.
    cipherState.slice138 = cipherState.slice57 | cipherState.slice41;
    cipherState.slice66 = cipherState.slice138 ^ cipherState.slice66;
    cipherState.slice72 = cipherState.slice66 ^ cipherState.slice72;
    cipherState.slice102 = cipherState.slice72 ^ cipherState.slice102;
    cipherState.slice99 = cipherState.slice138 ^ cipherState.slice99;
    cipherState.slice99 = cipherState.slice99 & ~cipherState.slice25;
    // slice72 and slice66 are reused for slice3 AND NOT slice57 and slice57 XOR slice41; this
    // slice66 is read by every term down to slice144.
    cipherState.slice72 = cipherState.slice3 & ~cipherState.slice57;
    cipherState.slice66 = cipherState.slice57 ^ cipherState.slice41;
    // slice81 is built in eight steps from slice66, slice117, slice119, slice56 and slice102 under
    // the masks slice33, slice3, slice25 and slice49, and the result is XORed into slice105.
    cipherState.slice81 = cipherState.slice33 & cipherState.slice66;
    cipherState.slice81 = cipherState.slice117 ^ cipherState.slice81;
    cipherState.slice81 = cipherState.slice3 & ~cipherState.slice81;
    cipherState.slice81 = cipherState.slice119 ^ cipherState.slice81;
    cipherState.slice81 = cipherState.slice81 & ~cipherState.slice25;
    cipherState.slice81 = cipherState.slice56 ^ cipherState.slice81;
    cipherState.slice81 = cipherState.slice49 | cipherState.slice81;
    cipherState.slice81 = cipherState.slice102 ^ cipherState.slice81;
    cipherState.slice105 = cipherState.slice81 ^ cipherState.slice105;
    // slice143 takes slice66 and slice3 by XOR onto its incoming value and waits until it is the
    // last XOR of the second slice124 chain, which feeds slice74.
    cipherState.slice143 = cipherState.slice66 ^ cipherState.slice143;
    cipherState.slice143 = cipherState.slice143 ^ cipherState.slice3;
    // slice155 is reused three times in a row, and each version is read (by slice106, slice99 and
    // slice124 in turn) before the next overwrite, so these groups cannot be reordered.
    cipherState.slice155 = cipherState.slice66 ^ cipherState.slice155;
    cipherState.slice155 = cipherState.slice155 & ~cipherState.slice3;
    cipherState.slice155 = cipherState.slice82 ^ cipherState.slice155;
    // slice106, which was ORed with slice25 above, now also takes the first slice155 by XOR; it is
    // read back as the last XOR of the slice124 term that goes into slice0.
    cipherState.slice106 = cipherState.slice155 ^ cipherState.slice106;
    cipherState.slice155 = cipherState.slice3 & cipherState.slice66;
    cipherState.slice155 = cipherState.slice82 ^ cipherState.slice155;
    cipherState.slice99 = cipherState.slice155 ^ cipherState.slice99;
    cipherState.slice155 = cipherState.slice33 & cipherState.slice66;
    cipherState.slice155 = cipherState.slice132 ^ cipherState.slice155;
    cipherState.slice155 = cipherState.slice155 | cipherState.slice3;
    cipherState.slice155 = cipherState.slice154 ^ cipherState.slice155;
    cipherState.slice124 = cipherState.slice155 ^ cipherState.slice124;
    cipherState.slice124 = cipherState.slice124 & ~cipherState.slice49;
    cipherState.slice124 = cipherState.slice106 ^ cipherState.slice124;
    // slice0 absorbs the slice124 term by XOR; the new slice0 is read many times later in terms
    // with slice62, slice32, slice54 and slice24.
    cipherState.slice0 = cipherState.slice124 ^ cipherState.slice0;
    // A second slice124 chain reuses the name after the first was folded into slice0: slice33 AND
    // NOT slice66, XOR slice138, OR slice3, XOR slice100, cleared where slice25 is set, then XOR
    // slice143; it goes into slice74, and slice74 into slice14.
    cipherState.slice124 = cipherState.slice33 & ~cipherState.slice66;
    cipherState.slice124 = cipherState.slice138 ^ cipherState.slice124;
    cipherState.slice124 = cipherState.slice124 | cipherState.slice3;
    cipherState.slice124 = cipherState.slice100 ^ cipherState.slice124;
    cipherState.slice124 = cipherState.slice124 & ~cipherState.slice25;
    cipherState.slice124 = cipherState.slice143 ^ cipherState.slice124;
    cipherState.slice74 = cipherState.slice124 ^ cipherState.slice74;
    cipherState.slice14 = cipherState.slice74 ^ cipherState.slice14;
    // slice144 takes slice66 by XOR; slice72 (slice3 AND NOT slice57) then combines it with
    // slice25, slice147, slice49 and slice99, and the result is folded into slice36.
    cipherState.slice144 = cipherState.slice66 ^ cipherState.slice144;
    cipherState.slice72 = cipherState.slice144 ^ cipherState.slice72;
    cipherState.slice72 = cipherState.slice25 | cipherState.slice72;
    cipherState.slice72 = cipherState.slice147 ^ cipherState.slice72;
    cipherState.slice72 = cipherState.slice72 | cipherState.slice49;
    cipherState.slice72 = cipherState.slice99 ^ cipherState.slice72;
    cipherState.slice36 = cipherState.slice72 ^ cipherState.slice36;
    // slice72 = slice6 OR the new slice36 is not reassigned again until it is XORed with a term
    // built from slice28 and slice67 in the slice44 block.
    cipherState.slice72 = cipherState.slice6 | cipherState.slice36;
    // slice59 = slice18 XOR (slice130 OR slice59) is folded into slice48, and the new slice48
    // drives the selector terms that follow.
    cipherState.slice59 = cipherState.slice130 | cipherState.slice59;
    cipherState.slice59 = cipherState.slice18 ^ cipherState.slice59;
    cipherState.slice48 = cipherState.slice59 ^ cipherState.slice48;
    // Several fields take the form G XOR (slice48 AND F) or G XOR (slice48 AND NOT F) on their own
    // incoming value F: slice70 here, then slice150, slice131 and slice93, and later slice107,
    // slice111 and slice115.
    cipherState.slice70 = cipherState.slice70 & cipherState.slice48;
    cipherState.slice70 = cipherState.slice123 ^ cipherState.slice70;
    cipherState.slice150 = cipherState.slice48 & ~cipherState.slice150;
    cipherState.slice150 = cipherState.slice122 ^ cipherState.slice150;
    // slice150 is also cleared where slice86 is set, while slice93 is ORed with slice86 instead;
    // slice86 keeps its incoming value until slice48 is rebuilt near the slice1 update.
    cipherState.slice150 = cipherState.slice150 & ~cipherState.slice86;
    cipherState.slice131 = cipherState.slice48 & ~cipherState.slice131;
    cipherState.slice131 = cipherState.slice153 ^ cipherState.slice131;
    cipherState.slice93 = cipherState.slice48 & ~cipherState.slice93;
    cipherState.slice93 = cipherState.slice114 ^ cipherState.slice93;
    cipherState.slice93 = cipherState.slice86 | cipherState.slice93;
    cipherState.slice93 = cipherState.slice70 ^ cipherState.slice93;
    // slice37 absorbs the slice93 term by XOR, and the new slice37 is the operand most of the next
    // block combines with, in fields such as slice103, slice112, slice159, slice118, slice158,
    // slice140, slice67 and slice146.
    cipherState.slice37 = cipherState.slice93 ^ cipherState.slice37;
    // slice93 is reused at once as slice7 AND NOT (slice157 XOR (slice37 OR slice103)), with
    // slice157 and slice103 still at their incoming values; it is merged with slice158 a few lines
    // below.
    cipherState.slice93 = cipherState.slice37 | cipherState.slice103;
    cipherState.slice93 = cipherState.slice157 ^ cipherState.slice93;
    cipherState.slice93 = cipherState.slice7 & ~cipherState.slice93;
    // slice141 (slice88 XOR slice53 from the top) takes slice37 and is next read as the final XOR
    // of the slice140 chain.
    cipherState.slice141 = cipherState.slice141 ^ cipherState.slice37;
    cipherState.slice157 = cipherState.slice37 & ~cipherState.slice146;
    cipherState.slice157 = cipherState.slice140 ^ cipherState.slice157;
    cipherState.slice70 = cipherState.slice157 & cipherState.slice7;
    // slice157 XOR (slice157 AND slice7) leaves slice157 AND NOT slice7 (1 when slice7=0, 1^1 = 0
    // when slice7=1), and slice70 keeps the slice61 bits outside it; slice70 then waits for
    // slice88's chain to be XORed in.
    cipherState.slice70 = cipherState.slice157 ^ cipherState.slice70;
    cipherState.slice70 = cipherState.slice61 & ~cipherState.slice70;
    // slice112 still holds slice53 OR slice139; it is ORed with slice37, XORed with slice77 and
    // masked by slice7, then picks up slice67 and finally serves as the outer XOR of the slice98
    // chain.
    cipherState.slice112 = cipherState.slice37 | cipherState.slice112;
    cipherState.slice112 = cipherState.slice77 ^ cipherState.slice112;
    cipherState.slice112 = cipherState.slice7 & cipherState.slice112;
    // slice159 (slice103 XOR (slice53 OR slice139)) is cleared where slice37 is set, XORed with
    // slice89's incoming value and used as an AND NOT mask under slice7; slice118 is added next.
    cipherState.slice159 = cipherState.slice159 & ~cipherState.slice37;
    cipherState.slice159 = cipherState.slice89 ^ cipherState.slice159;
    cipherState.slice159 = cipherState.slice7 & ~cipherState.slice159;
    // slice118 from the top of the method is read here, as the mask in slice37 AND NOT slice118,
    // so it must keep that value until this line.
    cipherState.slice118 = cipherState.slice37 & ~cipherState.slice118;
    cipherState.slice118 = cipherState.slice146 ^ cipherState.slice118;
    cipherState.slice159 = cipherState.slice118 ^ cipherState.slice159;
    // slice158 = slice53 XOR (slice158 AND NOT slice37) uses its incoming value; it is XORed into
    // slice93, the whole is ANDed with slice61, and the slice140 chain is added before slice2
    // absorbs it.
    cipherState.slice158 = cipherState.slice158 & ~cipherState.slice37;
    cipherState.slice158 = cipherState.slice53 ^ cipherState.slice158;
    cipherState.slice93 = cipherState.slice158 ^ cipherState.slice93;
    cipherState.slice93 = cipherState.slice61 & cipherState.slice93;
    cipherState.slice140 = cipherState.slice140 & ~cipherState.slice37;
    // slice140 held slice139 AND slice53; clearing slice37 bits and XORing slice139 back gives
    // slice139 AND (slice37 OR NOT slice53). For slice139=1, slice53=1, slice37=0 this is 1^1 = 0;
    // with slice53=0 it is 1^0 = 1.
    cipherState.slice140 = cipherState.slice139 ^ cipherState.slice140;
    cipherState.slice140 = cipherState.slice7 & ~cipherState.slice140;
    cipherState.slice140 = cipherState.slice141 ^ cipherState.slice140;
    cipherState.slice93 = cipherState.slice140 ^ cipherState.slice93;
    // slice2 absorbs the slice93 term. slice93, slice140 and slice158 then hold three separate
    // copies of slice135 OR slice2, since each is changed differently later; slice141 = slice135
    // AND NOT slice2, and (slice2 OR slice135) XOR slice135 gives slice118 = slice2 AND NOT
    // slice135.
    cipherState.slice2 = cipherState.slice93 ^ cipherState.slice2;
    cipherState.slice93 = cipherState.slice135 | cipherState.slice2;
    cipherState.slice140 = cipherState.slice135 | cipherState.slice2;
    cipherState.slice141 = cipherState.slice135 & ~cipherState.slice2;
    cipherState.slice158 = cipherState.slice135 | cipherState.slice2;
    cipherState.slice118 = cipherState.slice2 | cipherState.slice135;
    cipherState.slice118 = cipherState.slice135 ^ cipherState.slice118;
    // slice103 is first written here from its incoming value, as (slice37 OR slice103) XOR
    // slice149, with slice149 still the value folded at the top; it is read next in the slice139
    // chain that reaches slice16.
    cipherState.slice103 = cipherState.slice37 | cipherState.slice103;
    cipherState.slice103 = cipherState.slice149 ^ cipherState.slice103;
    // slice67 (slice103 XOR (slice53 OR slice104)) is updated with slice37 and slice146 and passed
    // into slice112, after which the name is reused for slice21 AND NOT slice37.
    cipherState.slice67 = cipherState.slice37 | cipherState.slice67;
    cipherState.slice67 = cipherState.slice146 ^ cipherState.slice67;
    cipherState.slice112 = cipherState.slice67 ^ cipherState.slice112;
    cipherState.slice67 = cipherState.slice21 & ~cipherState.slice37;
    // slice146 must be read with its incoming value by the earlier lines before it is rewritten
    // here as slice164 XOR (slice146 AND NOT slice37), so the order of those lines and this one is
    // fixed.
    cipherState.slice146 = cipherState.slice146 & ~cipherState.slice37;
    cipherState.slice146 = cipherState.slice164 ^ cipherState.slice146;
    // slice164 = slice37 OR slice5 is read by both slice149 and slice89 before slice5 is stripped
    // from it, which leaves slice37 AND NOT slice5; for slice37=1, slice5=1 that bit drops from 1
    // to 0.
    cipherState.slice164 = cipherState.slice37 | cipherState.slice5;
    cipherState.slice149 = cipherState.slice21 & cipherState.slice164;
    cipherState.slice89 = cipherState.slice21 & cipherState.slice164;
    cipherState.slice164 = cipherState.slice164 & ~cipherState.slice5;
    cipherState.slice149 = cipherState.slice164 ^ cipherState.slice149;
    // slice149 becomes slice29 AND NOT ((slice37 AND NOT slice5) XOR (slice21 AND (slice37 OR
    // slice5))); its earlier value was already consumed by slice103.
    cipherState.slice149 = cipherState.slice29 & ~cipherState.slice149;
    // Three products of slice21, slice37 and slice5 are stored (slice21 AND NOT slice37, slice21
    // AND slice37, slice5 AND NOT slice37), and slice89 becomes (slice5 AND NOT slice37) XOR
    // (slice21 AND (slice37 OR slice5)).
    cipherState.slice164 = cipherState.slice21 & ~cipherState.slice37;
    cipherState.slice157 = cipherState.slice21 & cipherState.slice37;
    cipherState.slice114 = cipherState.slice5 & ~cipherState.slice37;
    cipherState.slice89 = cipherState.slice114 ^ cipherState.slice89;
    cipherState.slice101 = cipherState.slice89 ^ cipherState.slice101;
    // slice101 takes slice89 by XOR and keeps only slice84 bits; in this block slice84 masks
    // several terms (slice101, slice96, slice122, slice164) just before their next XOR.
    cipherState.slice101 = cipherState.slice84 & cipherState.slice101;
    cipherState.slice114 = cipherState.slice21 & cipherState.slice114;
    // slice114 = slice5 XOR (slice21 AND slice5 AND NOT slice37), i.e. slice5 with the bits where
    // slice21=1 and slice37=0 removed; slice5=1, slice21=1, slice37=0 gives 1^1 = 0.
    cipherState.slice114 = cipherState.slice5 ^ cipherState.slice114;
    // slice89 is reused as slice37 AND slice5; it feeds slice157 and slice153 and is then inverted
    // into the masks of slice120 and slice122.
    cipherState.slice89 = cipherState.slice37 & cipherState.slice5;
    cipherState.slice157 = cipherState.slice89 ^ cipherState.slice157;
    cipherState.slice157 = cipherState.slice29 & ~cipherState.slice157;
    cipherState.slice157 = cipherState.slice114 ^ cipherState.slice157;
    // slice153 = slice120 XOR (slice29 AND NOT (slice21 AND slice37 AND slice5)), using slice120's
    // incoming value. slice101 takes it, and the next two lines split slice101 into slice101 OR
    // slice121 and slice121 AND slice101; the OR line must read slice101 before the AND line
    // overwrites it.
    cipherState.slice153 = cipherState.slice21 & cipherState.slice89;
    cipherState.slice153 = cipherState.slice29 & ~cipherState.slice153;
    cipherState.slice153 = cipherState.slice120 ^ cipherState.slice153;
    cipherState.slice101 = cipherState.slice153 ^ cipherState.slice101;
    cipherState.slice153 = cipherState.slice101 | cipherState.slice121;
    cipherState.slice101 = cipherState.slice121 & cipherState.slice101;
    // slice120 and slice122 both start from slice21 AND NOT slice89, with slice89 = slice37 AND
    // slice5, i.e. slice21 AND NOT (slice37 AND slice5).
    cipherState.slice120 = cipherState.slice21 & ~cipherState.slice89;
    cipherState.slice120 = cipherState.slice29 & ~cipherState.slice120;
    cipherState.slice122 = cipherState.slice21 & ~cipherState.slice89;
    cipherState.slice122 = cipherState.slice37 ^ cipherState.slice122;
    // slice96 is XORed with slice122 and then replaced by slice84 AND NOT that sum.
    cipherState.slice96 = cipherState.slice122 ^ cipherState.slice96;
    cipherState.slice96 = cipherState.slice84 & ~cipherState.slice96;
    // slice164 (slice21 AND NOT slice37) picks up slice89 = slice37 AND slice5; the sum is read by
    // slice122 and then reduced to slice29 AND itself.
    cipherState.slice164 = cipherState.slice89 ^ cipherState.slice164;
    cipherState.slice122 = cipherState.slice29 & cipherState.slice164;
    cipherState.slice122 = cipherState.slice114 ^ cipherState.slice122;
    cipherState.slice122 = cipherState.slice84 & ~cipherState.slice122;
    cipherState.slice164 = cipherState.slice29 & cipherState.slice164;
    // slice5 AND NOT (slice37 AND slice5) is slice5 AND NOT slice37; it is XORed into slice67
    // (slice21 AND NOT slice37), which feeds the slice164 chain that slice84 masks and slice157
    // finishes.
    cipherState.slice89 = cipherState.slice5 & ~cipherState.slice89;
    cipherState.slice67 = cipherState.slice89 ^ cipherState.slice67;
    cipherState.slice164 = cipherState.slice67 ^ cipherState.slice164;
    cipherState.slice164 = cipherState.slice84 & ~cipherState.slice164;
    cipherState.slice164 = cipherState.slice157 ^ cipherState.slice164;
    // slice89 is rewritten as slice37 XOR (slice21 AND NOT (slice5 AND NOT slice37)); both
    // slice149 and slice120 read this value before it is next reassigned.
    cipherState.slice89 = cipherState.slice21 & ~cipherState.slice89;
    cipherState.slice89 = cipherState.slice37 ^ cipherState.slice89;
    // slice149 and slice96 are chained by XOR, then slice149 = ((slice96 OR slice121) XOR
    // slice164) XOR slice48; this finished slice149 is read by slice158 and throughout the slice24
    // block.
    cipherState.slice149 = cipherState.slice89 ^ cipherState.slice149;
    cipherState.slice96 = cipherState.slice149 ^ cipherState.slice96;
    cipherState.slice149 = cipherState.slice96 | cipherState.slice121;
    cipherState.slice149 = cipherState.slice164 ^ cipherState.slice149;
    cipherState.slice149 = cipherState.slice149 ^ cipherState.slice48;
    cipherState.slice158 = cipherState.slice149 & ~cipherState.slice158;
    // slice96 = slice164 XOR (slice121 AND slice96) mirrors the previous combination with AND in
    // place of OR and is folded into slice34; slice96 is then reused as slice118 AND NOT the new
    // slice34, with slice118 = slice2 AND NOT slice135.
    cipherState.slice96 = cipherState.slice121 & cipherState.slice96;
    cipherState.slice96 = cipherState.slice164 ^ cipherState.slice96;
    cipherState.slice34 = cipherState.slice96 ^ cipherState.slice34;
    cipherState.slice96 = cipherState.slice118 & ~cipherState.slice34;
    // slice120 takes slice89, slice122 takes slice120, and slice122 is then XORed into both
    // slice101 and slice153, which are folded into slice52 and slice62 respectively.
    cipherState.slice120 = cipherState.slice89 ^ cipherState.slice120;
    cipherState.slice122 = cipherState.slice120 ^ cipherState.slice122;
    cipherState.slice101 = cipherState.slice122 ^ cipherState.slice101;
    cipherState.slice52 = cipherState.slice101 ^ cipherState.slice52;
    cipherState.slice153 = cipherState.slice122 ^ cipherState.slice153;
    cipherState.slice62 = cipherState.slice153 ^ cipherState.slice62;
    cipherState.slice153 = cipherState.slice62 & ~cipherState.slice0;
    // (slice62 AND NOT slice0) XOR slice0 equals slice62 OR slice0: with slice0=1 the masked term
    // is 0 and the XOR gives 1; with slice0=0 slice62 passes through. slice122 is then reused as
    // slice62 AND slice0.
    cipherState.slice153 = cipherState.slice0 ^ cipherState.slice153;
    cipherState.slice122 = cipherState.slice62 & cipherState.slice0;
    // slice88 (slice45 XOR slice29) takes slice37 by OR, then slice129, a slice7 mask and
    // slice146, and the sum is XORed into slice70 and on into slice22.
    cipherState.slice88 = cipherState.slice37 | cipherState.slice88;
    cipherState.slice88 = cipherState.slice129 ^ cipherState.slice88;
    cipherState.slice88 = cipherState.slice7 & ~cipherState.slice88;
    cipherState.slice88 = cipherState.slice146 ^ cipherState.slice88;
    cipherState.slice70 = cipherState.slice88 ^ cipherState.slice70;
    cipherState.slice22 = cipherState.slice70 ^ cipherState.slice22;
    // slice98 is built from its incoming value in six steps with slice37, slice77, slice7,
    // slice104, slice61 and slice112, then folded into slice4.
    cipherState.slice98 = cipherState.slice37 | cipherState.slice98;
    cipherState.slice98 = cipherState.slice77 ^ cipherState.slice98;
    cipherState.slice98 = cipherState.slice7 & ~cipherState.slice98;
    cipherState.slice98 = cipherState.slice104 ^ cipherState.slice98;
    cipherState.slice98 = cipherState.slice61 & ~cipherState.slice98;
    cipherState.slice98 = cipherState.slice112 ^ cipherState.slice98;
    cipherState.slice4 = cipherState.slice98 ^ cipherState.slice4;
    // Products of the new slice4 and slice20: slice98 = AND; slice112 and slice70 both equal
    // slice20 AND NOT slice4, because slice20 AND NOT (slice4 AND slice20) drops the shared bits;
    // slice104 and slice101 both equal slice4 AND NOT slice20; slice146 = XOR and slice129 = OR.
    cipherState.slice98 = cipherState.slice4 & cipherState.slice20;
    cipherState.slice112 = cipherState.slice20 & ~cipherState.slice98;
    cipherState.slice104 = cipherState.slice4 & ~cipherState.slice20;
    cipherState.slice77 = cipherState.slice104 & ~cipherState.slice36;
    cipherState.slice70 = cipherState.slice20 & ~cipherState.slice4;
    cipherState.slice88 = cipherState.slice36 & cipherState.slice70;
    cipherState.slice146 = cipherState.slice4 ^ cipherState.slice20;
    cipherState.slice129 = cipherState.slice20 | cipherState.slice4;
    cipherState.slice101 = cipherState.slice129 & ~cipherState.slice20;
    // slice139 (slice45 AND slice29) is ORed with slice37 and combined with slice113's incoming
    // value, slice7, slice103, slice61 and slice159, then folded into slice16.
    cipherState.slice139 = cipherState.slice37 | cipherState.slice139;
    cipherState.slice139 = cipherState.slice113 ^ cipherState.slice139;
    cipherState.slice139 = cipherState.slice139 & cipherState.slice7;
    cipherState.slice139 = cipherState.slice103 ^ cipherState.slice139;
    cipherState.slice139 = cipherState.slice139 & cipherState.slice61;
    cipherState.slice139 = cipherState.slice159 ^ cipherState.slice139;
    cipherState.slice16 = cipherState.slice139 ^ cipherState.slice16;
    // slice107 = slice86 OR (slice13 XOR (slice48 AND NOT slice107)) keeps this value until
    // slice115 is XORed into it just before slice19 absorbs it.
    cipherState.slice107 = cipherState.slice48 & ~cipherState.slice107;
    cipherState.slice107 = cipherState.slice13 ^ cipherState.slice107;
    cipherState.slice107 = cipherState.slice86 | cipherState.slice107;
    // slice111 follows the slice48 selector form with slice110, and reaches slice15 through
    // slice150, which still holds its masked value from the top of this block.
    cipherState.slice111 = cipherState.slice48 & cipherState.slice111;
    cipherState.slice111 = cipherState.slice110 ^ cipherState.slice111;
    cipherState.slice150 = cipherState.slice111 ^ cipherState.slice150;
    cipherState.slice15 = cipherState.slice150 ^ cipherState.slice15;
    // slice150 is reused as slice15 XOR slice39; slice111 becomes slice151 XOR (slice150 AND
    // slice31), using slice151's incoming value, and is folded into slice71.
    cipherState.slice150 = cipherState.slice15 ^ cipherState.slice39;
    cipherState.slice111 = cipherState.slice150 & cipherState.slice31;
    cipherState.slice111 = cipherState.slice151 ^ cipherState.slice111;
    cipherState.slice71 = cipherState.slice111 ^ cipherState.slice71;
    // slice111 = slice15 AND NOT slice61, and slice61 OR slice111 equals slice61 OR slice15, so
    // slice151 = (slice15 OR slice61) AND NOT slice39. slice110 = slice111 XOR (slice111 AND NOT
    // slice39) is slice111 AND slice39 (1^0 = 1 when both are set), then limited to slice31.
    cipherState.slice111 = cipherState.slice15 & ~cipherState.slice61;
    cipherState.slice151 = cipherState.slice61 | cipherState.slice111;
    cipherState.slice151 = cipherState.slice151 & ~cipherState.slice39;
    cipherState.slice110 = cipherState.slice111 & ~cipherState.slice39;
    cipherState.slice110 = cipherState.slice111 ^ cipherState.slice110;
    cipherState.slice110 = cipherState.slice110 & cipherState.slice31;
    cipherState.slice13 = cipherState.slice111 ^ cipherState.slice39;
    cipherState.slice13 = cipherState.slice31 & cipherState.slice13;
    cipherState.slice111 = cipherState.slice39 | cipherState.slice111;
    // slice139 = slice15 XOR slice61 is folded into slice136 and kept for the slice159 and
    // slice150 terms below.
    cipherState.slice139 = cipherState.slice15 ^ cipherState.slice61;
    cipherState.slice136 = cipherState.slice139 ^ cipherState.slice136;
    // slice15 AND NOT slice39 is computed twice: the first copy goes into slice68 (XORed in, then
    // cleared where slice23 is set), and the identical second copy starts a chain that is XORed
    // with slice139, ANDed with slice31, XORed with slice151 and ORed with slice23.
    cipherState.slice159 = cipherState.slice15 & ~cipherState.slice39;
    cipherState.slice68 = cipherState.slice159 ^ cipherState.slice68;
    cipherState.slice68 = cipherState.slice68 & ~cipherState.slice23;
    cipherState.slice159 = cipherState.slice15 & ~cipherState.slice39;
    cipherState.slice159 = cipherState.slice139 ^ cipherState.slice159;
    cipherState.slice159 = cipherState.slice159 & cipherState.slice31;
    cipherState.slice159 = cipherState.slice151 ^ cipherState.slice159;
    cipherState.slice159 = cipherState.slice23 | cipherState.slice159;
    // slice151 is reused as slice15 OR slice61; slice103 keeps the slice31 bits outside it and
    // takes slice150 (slice15 XOR slice39) before slice79 absorbs it, and slice151 is then widened
    // with slice39 and XORed with slice15.
    cipherState.slice151 = cipherState.slice15 | cipherState.slice61;
    cipherState.slice103 = cipherState.slice31 & ~cipherState.slice151;
    cipherState.slice103 = cipherState.slice150 ^ cipherState.slice103;
    cipherState.slice79 = cipherState.slice103 ^ cipherState.slice79;
    cipherState.slice151 = cipherState.slice39 | cipherState.slice151;
    cipherState.slice151 = cipherState.slice15 ^ cipherState.slice151;
    // slice103 = slice61 AND NOT slice15, so slice61 AND NOT slice103 is slice61 AND slice15; that
    // is ORed with slice39, XORed with slice103, limited to slice31 and XORed with slice139 before
    // slice160 absorbs it.
    cipherState.slice103 = cipherState.slice61 & ~cipherState.slice15;
    cipherState.slice150 = cipherState.slice61 & ~cipherState.slice103;
    cipherState.slice150 = cipherState.slice39 | cipherState.slice150;
    cipherState.slice150 = cipherState.slice103 ^ cipherState.slice150;
    cipherState.slice150 = cipherState.slice31 & cipherState.slice150;
    cipherState.slice150 = cipherState.slice139 ^ cipherState.slice150;
    cipherState.slice160 = cipherState.slice150 ^ cipherState.slice160;
    // slice76 XORs slice103 into its incoming value, drops slice23 bits, adds slice110, is used as
    // a slice7 AND NOT mask, and takes slice79 last before slice32 absorbs it.
    cipherState.slice76 = cipherState.slice103 ^ cipherState.slice76;
    cipherState.slice76 = cipherState.slice76 & ~cipherState.slice23;
    cipherState.slice76 = cipherState.slice110 ^ cipherState.slice76;
    cipherState.slice76 = cipherState.slice7 & ~cipherState.slice76;
    cipherState.slice76 = cipherState.slice79 ^ cipherState.slice76;
    cipherState.slice32 = cipherState.slice76 ^ cipherState.slice32;
    // Products of the new slice32 with slice16 and slice0: slice76 = slice32 AND NOT slice16;
    // slice79 = slice32 AND NOT slice76, which is slice32 AND slice16 like slice150; slice89 =
    // (slice16 AND NOT slice32) OR slice32, which is slice16 OR slice32 like slice113; slice164 =
    // XOR; slice139 and slice157 bring in slice0.
    cipherState.slice76 = cipherState.slice32 & ~cipherState.slice16;
    cipherState.slice79 = cipherState.slice32 & ~cipherState.slice76;
    cipherState.slice110 = cipherState.slice0 | cipherState.slice32;
    cipherState.slice150 = cipherState.slice32 & cipherState.slice16;
    cipherState.slice139 = cipherState.slice150 & cipherState.slice0;
    cipherState.slice113 = cipherState.slice16 | cipherState.slice32;
    cipherState.slice120 = cipherState.slice16 & ~cipherState.slice32;
    cipherState.slice89 = cipherState.slice120 | cipherState.slice32;
    cipherState.slice164 = cipherState.slice16 ^ cipherState.slice32;
    cipherState.slice157 = cipherState.slice0 | cipherState.slice164;
    // slice103 still holds slice61 AND NOT slice15; ORed with slice39 it is XORed into slice13's
    // incoming value, and through slice142 it reaches slice50.
    cipherState.slice103 = cipherState.slice39 | cipherState.slice103;
    cipherState.slice13 = cipherState.slice103 ^ cipherState.slice13;
    cipherState.slice142 = cipherState.slice13 ^ cipherState.slice142;
    cipherState.slice142 = cipherState.slice7 & cipherState.slice142;
    cipherState.slice142 = cipherState.slice160 ^ cipherState.slice142;
    cipherState.slice50 = cipherState.slice142 ^ cipherState.slice50;
    // slice142 = slice15 AND slice61 is XORed into slice111 (slice39 OR (slice15 AND NOT
    // slice61)), and that chain with slice31, slice128, slice94, slice7 and slice71 is folded into
    // slice28.
    cipherState.slice142 = cipherState.slice15 & cipherState.slice61;
    cipherState.slice111 = cipherState.slice142 ^ cipherState.slice111;
    cipherState.slice111 = cipherState.slice31 | cipherState.slice111;
    cipherState.slice111 = cipherState.slice128 ^ cipherState.slice111;
    cipherState.slice94 = cipherState.slice111 ^ cipherState.slice94;
    cipherState.slice94 = cipherState.slice94 & cipherState.slice7;
    cipherState.slice94 = cipherState.slice71 ^ cipherState.slice94;
    cipherState.slice28 = cipherState.slice94 ^ cipherState.slice28;
    // With slice28 settled, its products with slice6 and slice36 are stored: slice128 and slice13
    // both start as slice6 AND NOT slice28, and slice160 and slice128 both end as slice6 AND NOT
    // slice28 AND NOT slice36.
    cipherState.slice94 = cipherState.slice28 | cipherState.slice6;
    cipherState.slice94 = cipherState.slice36 & ~cipherState.slice94;
    cipherState.slice71 = cipherState.slice28 | cipherState.slice36;
    cipherState.slice111 = cipherState.slice28 | cipherState.slice6;
    cipherState.slice128 = cipherState.slice6 & ~cipherState.slice28;
    cipherState.slice160 = cipherState.slice128 & ~cipherState.slice36;
    cipherState.slice128 = cipherState.slice128 & ~cipherState.slice36;
    cipherState.slice13 = cipherState.slice6 & ~cipherState.slice28;
    // slice142 (slice15 AND slice61) loses its slice39 bits; slice103 takes it ANDed with slice31
    // plus slice136, slice142 takes slice31 AND NOT it plus slice151, and both reach slice54
    // through slice68 and slice159.
    cipherState.slice142 = cipherState.slice142 & ~cipherState.slice39;
    cipherState.slice103 = cipherState.slice142 & cipherState.slice31;
    cipherState.slice103 = cipherState.slice136 ^ cipherState.slice103;
    cipherState.slice68 = cipherState.slice103 ^ cipherState.slice68;
    cipherState.slice68 = cipherState.slice7 & ~cipherState.slice68;
    cipherState.slice142 = cipherState.slice31 & ~cipherState.slice142;
    cipherState.slice142 = cipherState.slice151 ^ cipherState.slice142;
    cipherState.slice159 = cipherState.slice142 ^ cipherState.slice159;
    cipherState.slice68 = cipherState.slice159 ^ cipherState.slice68;
    cipherState.slice54 = cipherState.slice68 ^ cipherState.slice54;
    // slice68 is reused as slice54 AND NOT slice0 once slice54 has absorbed the previous slice68.
    cipherState.slice68 = cipherState.slice54 & ~cipherState.slice0;
    // slice115 follows the slice48 selector form with slice95 and passes through slice107 into
    // slice19; the new slice19 is the operand most lines of the next block mask or OR with.
    cipherState.slice115 = cipherState.slice48 & ~cipherState.slice115;
    cipherState.slice115 = cipherState.slice95 ^ cipherState.slice115;
    cipherState.slice107 = cipherState.slice115 ^ cipherState.slice107;
    cipherState.slice19 = cipherState.slice107 ^ cipherState.slice19;
    // slice107 is reused as (slice134 XOR (slice3 AND NOT slice19)) AND NOT slice11, using
    // slice134's incoming value.
    cipherState.slice107 = cipherState.slice3 & ~cipherState.slice19;
    cipherState.slice107 = cipherState.slice134 ^ cipherState.slice107;
    cipherState.slice107 = cipherState.slice107 & ~cipherState.slice11;
    // slice162 and slice115 read the incoming values of slice91 and slice116, which must happen
    // before both of those fields are rewritten later in this block.
    cipherState.slice162 = cipherState.slice19 | cipherState.slice162;
    cipherState.slice162 = cipherState.slice91 ^ cipherState.slice162;
    cipherState.slice162 = cipherState.slice162 ^ cipherState.slice11;
    cipherState.slice115 = cipherState.slice92 & ~cipherState.slice19;
    cipherState.slice115 = cipherState.slice116 ^ cipherState.slice115;
    // slice95 is used twice in a row: first as slice3 XOR (slice19 OR slice91), folded into
    // slice108, then as (slice92 XOR (slice35 AND NOT slice19)) AND slice11.
    cipherState.slice95 = cipherState.slice19 | cipherState.slice91;
    cipherState.slice95 = cipherState.slice3 ^ cipherState.slice95;
    cipherState.slice108 = cipherState.slice95 ^ cipherState.slice108;
    cipherState.slice95 = cipherState.slice35 & ~cipherState.slice19;
    cipherState.slice95 = cipherState.slice92 ^ cipherState.slice95;
    cipherState.slice95 = cipherState.slice95 & cipherState.slice11;
    // slice159 = slice11 OR (slice91 XOR (slice19 OR slice35)); slice142 keeps the bare slice19 OR
    // slice35 for the slice151 term that follows.
    cipherState.slice159 = cipherState.slice19 | cipherState.slice35;
    cipherState.slice159 = cipherState.slice91 ^ cipherState.slice159;
    cipherState.slice159 = cipherState.slice11 | cipherState.slice159;
    cipherState.slice142 = cipherState.slice19 | cipherState.slice35;
    cipherState.slice151 = cipherState.slice116 ^ cipherState.slice19;
    cipherState.slice151 = cipherState.slice11 & ~cipherState.slice151;
    cipherState.slice151 = cipherState.slice142 ^ cipherState.slice151;
    cipherState.slice151 = cipherState.slice57 | cipherState.slice151;
    // slice142 is reassigned to slice11 OR (slice3 AND NOT slice19) only after slice151 has read
    // its previous value.
    cipherState.slice142 = cipherState.slice3 & ~cipherState.slice19;
    cipherState.slice142 = cipherState.slice11 | cipherState.slice142;
    cipherState.slice103 = cipherState.slice134 & ~cipherState.slice19;
    // slice134 XOR (slice134 AND NOT slice19) is slice134 AND slice19; slice134=1, slice19=0 gives
    // 1^1 = 0. This slice103 is read into slice126, slice107 and slice95 and folded into slice161
    // before the name is reused.
    cipherState.slice103 = cipherState.slice134 ^ cipherState.slice103;
    cipherState.slice126 = cipherState.slice103 ^ cipherState.slice126;
    cipherState.slice126 = cipherState.slice57 | cipherState.slice126;
    cipherState.slice107 = cipherState.slice103 ^ cipherState.slice107;
    cipherState.slice107 = cipherState.slice57 | cipherState.slice107;
    // slice95 = slice27 AND NOT (slice19 XOR ((slice103 XOR slice95) AND NOT slice57)); it later
    // takes slice107 by XOR before slice38 absorbs it.
    cipherState.slice95 = cipherState.slice103 ^ cipherState.slice95;
    cipherState.slice95 = cipherState.slice95 & ~cipherState.slice57;
    cipherState.slice95 = cipherState.slice19 ^ cipherState.slice95;
    cipherState.slice95 = cipherState.slice27 & ~cipherState.slice95;
    cipherState.slice161 = cipherState.slice103 ^ cipherState.slice161;
    // slice103 becomes slice11 OR slice19, and slice151 = slice27 AND NOT (slice103 XOR slice151);
    // slice103 is then reused again for a slice57-ORed term that reaches slice42.
    cipherState.slice103 = cipherState.slice11 | cipherState.slice19;
    cipherState.slice151 = cipherState.slice103 ^ cipherState.slice151;
    cipherState.slice151 = cipherState.slice27 & ~cipherState.slice151;
    cipherState.slice103 = cipherState.slice116 & ~cipherState.slice19;
    cipherState.slice103 = cipherState.slice35 ^ cipherState.slice103;
    cipherState.slice103 = cipherState.slice103 & cipherState.slice11;
    cipherState.slice103 = cipherState.slice35 ^ cipherState.slice103;
    cipherState.slice103 = cipherState.slice57 | cipherState.slice103;
    cipherState.slice136 = cipherState.slice19 | cipherState.slice91;
    // slice134 is updated in place (masked by NOT slice19, XORed with slice92) only after slice107
    // and slice103 above have read its previous value.
    cipherState.slice134 = cipherState.slice134 & ~cipherState.slice19;
    cipherState.slice134 = cipherState.slice92 ^ cipherState.slice134;
    cipherState.slice75 = cipherState.slice134 ^ cipherState.slice75;
    cipherState.slice75 = cipherState.slice75 & ~cipherState.slice57;
    cipherState.slice75 = cipherState.slice162 ^ cipherState.slice75;
    // slice162 uses slice125's incoming value and slice136 (slice19 OR slice91), and the result is
    // XORed into slice126.
    cipherState.slice162 = cipherState.slice125 & ~cipherState.slice19;
    cipherState.slice162 = cipherState.slice3 ^ cipherState.slice162;
    cipherState.slice162 = cipherState.slice162 & cipherState.slice11;
    cipherState.slice162 = cipherState.slice136 ^ cipherState.slice162;
    cipherState.slice126 = cipherState.slice162 ^ cipherState.slice126;
    // slice116 = slice91 XOR (slice116 AND NOT slice19) must read slice91 before the next line
    // overwrites it with slice115 XOR (slice11 AND NOT slice116); the chain then runs through
    // slice103 and slice151 into slice42.
    cipherState.slice116 = cipherState.slice116 & ~cipherState.slice19;
    cipherState.slice116 = cipherState.slice91 ^ cipherState.slice116;
    cipherState.slice91 = cipherState.slice11 & ~cipherState.slice116;
    cipherState.slice91 = cipherState.slice115 ^ cipherState.slice91;
    cipherState.slice103 = cipherState.slice91 ^ cipherState.slice103;
    cipherState.slice151 = cipherState.slice103 ^ cipherState.slice151;
    cipherState.slice42 = cipherState.slice151 ^ cipherState.slice42;
    // Another XOR chain: slice142 takes slice116, slice107 takes slice142, slice95 takes slice107,
    // and slice38 absorbs slice95.
    cipherState.slice142 = cipherState.slice116 ^ cipherState.slice142;
    cipherState.slice107 = cipherState.slice142 ^ cipherState.slice107;
    cipherState.slice95 = cipherState.slice107 ^ cipherState.slice95;
    cipherState.slice38 = cipherState.slice95 ^ cipherState.slice38;
    // slice163 = slice125 XOR (slice19 OR slice163) is read twice: in the slice159 chain folded
    // into slice24 here, and later in the slice87 chain.
    cipherState.slice163 = cipherState.slice19 | cipherState.slice163;
    cipherState.slice163 = cipherState.slice125 ^ cipherState.slice163;
    cipherState.slice159 = cipherState.slice163 ^ cipherState.slice159;
    cipherState.slice159 = cipherState.slice159 & ~cipherState.slice57;
    cipherState.slice159 = cipherState.slice161 ^ cipherState.slice159;
    cipherState.slice159 = cipherState.slice27 & ~cipherState.slice159;
    cipherState.slice159 = cipherState.slice126 ^ cipherState.slice159;
    cipherState.slice24 = cipherState.slice159 ^ cipherState.slice24;
    // With slice24 settled, the next block combines slice24, slice2, slice135, slice149, slice32
    // and slice16; slice159 = slice2 OR slice24 is XORed into slice93 (slice135 OR slice2) and
    // then widened with slice135 and slice149.
    cipherState.slice159 = cipherState.slice2 | cipherState.slice24;
    cipherState.slice93 = cipherState.slice159 ^ cipherState.slice93;
    // slice158 (slice149 AND NOT (slice135 OR slice2)) takes slice93 and keeps only slice32 bits
    // where that sum is clear.
    cipherState.slice158 = cipherState.slice93 ^ cipherState.slice158;
    cipherState.slice158 = cipherState.slice32 & ~cipherState.slice158;
    cipherState.slice159 = cipherState.slice135 | cipherState.slice159;
    cipherState.slice159 = cipherState.slice149 | cipherState.slice159;
    // slice89 (slice16 OR slice32) is limited to slice24 and XORed with slice32, giving slice32
    // XOR (slice24 AND (slice16 OR slice32)) for slice151.
    cipherState.slice89 = cipherState.slice24 & cipherState.slice89;
    cipherState.slice89 = cipherState.slice32 ^ cipherState.slice89;
    // Products of slice24 with slice135, slice2 and slice120 (slice16 AND NOT slice32) are stored;
    // slice107 = slice2 XOR ((slice2 XOR slice24) AND NOT slice135) and slice116 = (slice2 XOR
    // slice24) AND NOT slice135.
    cipherState.slice126 = cipherState.slice135 | cipherState.slice24;
    cipherState.slice161 = cipherState.slice24 & cipherState.slice120;
    cipherState.slice125 = cipherState.slice2 ^ cipherState.slice24;
    cipherState.slice95 = cipherState.slice149 | cipherState.slice125;
    cipherState.slice107 = cipherState.slice125 & ~cipherState.slice135;
    cipherState.slice107 = cipherState.slice2 ^ cipherState.slice107;
    cipherState.slice142 = cipherState.slice125 ^ cipherState.slice135;
    cipherState.slice116 = cipherState.slice125 & ~cipherState.slice135;
    cipherState.slice151 = cipherState.slice24 & cipherState.slice32;
    cipherState.slice151 = cipherState.slice0 | cipherState.slice151;
    cipherState.slice151 = cipherState.slice89 ^ cipherState.slice151;
    cipherState.slice89 = cipherState.slice2 & ~cipherState.slice24;
    cipherState.slice103 = cipherState.slice89 & ~cipherState.slice135;
    cipherState.slice103 = cipherState.slice103 & ~cipherState.slice149;
    cipherState.slice159 = cipherState.slice89 ^ cipherState.slice159;
    cipherState.slice159 = cipherState.slice32 & ~cipherState.slice159;
    // With slice89 = slice2 AND NOT slice24, slice89 OR slice24 equals slice2 OR slice24:
    // slice2=1, slice24=0 gives 1, and slice2=0, slice24=1 gives 1. slice91 keeps this OR for the
    // slice107 rebuild below.
    cipherState.slice91 = cipherState.slice89 | cipherState.slice24;
    cipherState.slice115 = cipherState.slice91 ^ cipherState.slice135;
    cipherState.slice103 = cipherState.slice115 ^ cipherState.slice103;
    cipherState.slice89 = cipherState.slice89 & ~cipherState.slice149;
    cipherState.slice89 = cipherState.slice93 ^ cipherState.slice89;
    cipherState.slice89 = cipherState.slice32 & cipherState.slice89;
    cipherState.slice89 = cipherState.slice103 ^ cipherState.slice89;
    // slice103 = slice24 AND slice2 starts three terms; slice103 XOR (slice103 AND NOT slice135)
    // is slice103 AND slice135, which is then cleared by slice149 and XORed with slice126
    // (slice135 OR slice24).
    cipherState.slice103 = cipherState.slice24 & cipherState.slice2;
    cipherState.slice93 = cipherState.slice103 & ~cipherState.slice149;
    cipherState.slice93 = cipherState.slice107 ^ cipherState.slice93;
    cipherState.slice93 = cipherState.slice32 & ~cipherState.slice93;
    cipherState.slice115 = cipherState.slice103 & ~cipherState.slice135;
    cipherState.slice115 = cipherState.slice103 ^ cipherState.slice115;
    cipherState.slice95 = cipherState.slice115 ^ cipherState.slice95;
    cipherState.slice95 = cipherState.slice32 & ~cipherState.slice95;
    cipherState.slice115 = cipherState.slice115 & ~cipherState.slice149;
    cipherState.slice115 = cipherState.slice126 ^ cipherState.slice115;
    cipherState.slice93 = cipherState.slice115 ^ cipherState.slice93;
    cipherState.slice103 = cipherState.slice149 | cipherState.slice103;
    cipherState.slice103 = cipherState.slice142 ^ cipherState.slice103;
    cipherState.slice159 = cipherState.slice103 ^ cipherState.slice159;
    // slice103 is reused as slice164 XOR slice24 with slice164 = slice16 XOR slice32; slice142,
    // slice115 and slice157 take products of slice24 with slice120 and slice150 (slice32 AND
    // slice16).
    cipherState.slice103 = cipherState.slice164 ^ cipherState.slice24;
    cipherState.slice142 = cipherState.slice24 & ~cipherState.slice120;
    cipherState.slice142 = cipherState.slice150 ^ cipherState.slice142;
    cipherState.slice115 = cipherState.slice24 & cipherState.slice150;
    cipherState.slice157 = cipherState.slice115 ^ cipherState.slice157;
    cipherState.slice115 = cipherState.slice24 & ~cipherState.slice135;
    // slice140 (slice135 OR slice2) takes slice24 by XOR; slice149 AND NOT that sum is XORed with
    // slice107 and then into slice95.
    cipherState.slice140 = cipherState.slice24 ^ cipherState.slice140;
    cipherState.slice126 = cipherState.slice149 & ~cipherState.slice140;
    cipherState.slice126 = cipherState.slice107 ^ cipherState.slice126;
    cipherState.slice95 = cipherState.slice126 ^ cipherState.slice95;
    cipherState.slice126 = cipherState.slice24 & ~cipherState.slice164;
    // slice164 XOR (slice24 AND NOT slice164) is slice164 OR slice24: slice164=0, slice24=1 gives
    // a term of 1 and a result of 1.
    cipherState.slice126 = cipherState.slice164 ^ cipherState.slice126;
    cipherState.slice113 = cipherState.slice24 & ~cipherState.slice113;
    cipherState.slice113 = cipherState.slice120 ^ cipherState.slice113;
    // slice107 = slice24 AND NOT slice2, and slice24 AND NOT slice107 is slice24 AND slice2,
    // stored in slice162; both are read several times before slice107 is rebuilt below.
    cipherState.slice107 = cipherState.slice24 & ~cipherState.slice2;
    cipherState.slice162 = cipherState.slice24 & ~cipherState.slice107;
    cipherState.slice136 = cipherState.slice135 | cipherState.slice162;
    cipherState.slice136 = cipherState.slice125 ^ cipherState.slice136;
    cipherState.slice136 = cipherState.slice136 & ~cipherState.slice149;
    cipherState.slice136 = cipherState.slice140 ^ cipherState.slice136;
    cipherState.slice158 = cipherState.slice136 ^ cipherState.slice158;
    cipherState.slice116 = cipherState.slice162 ^ cipherState.slice116;
    cipherState.slice115 = cipherState.slice162 ^ cipherState.slice115;
    cipherState.slice162 = cipherState.slice107 & ~cipherState.slice135;
    // slice107 XOR (slice107 AND NOT slice135) reduces to slice107 AND slice135, i.e. slice24 AND
    // slice135 AND NOT slice2. Below, (slice135 OR slice107) XOR slice107 is slice135 AND NOT
    // slice107, which is masked into slice149 before the slice125 XOR.
    cipherState.slice162 = cipherState.slice107 ^ cipherState.slice162;
    cipherState.slice136 = cipherState.slice32 & ~cipherState.slice162;
    cipherState.slice140 = cipherState.slice135 | cipherState.slice107;
    cipherState.slice140 = cipherState.slice107 ^ cipherState.slice140;
    cipherState.slice140 = cipherState.slice149 & ~cipherState.slice140;
    cipherState.slice140 = cipherState.slice125 ^ cipherState.slice140;
    cipherState.slice136 = cipherState.slice140 ^ cipherState.slice136;
    cipherState.slice140 = cipherState.slice149 | cipherState.slice107;
    cipherState.slice140 = cipherState.slice115 ^ cipherState.slice140;
    cipherState.slice140 = cipherState.slice32 & cipherState.slice140;
    cipherState.slice140 = cipherState.slice162 ^ cipherState.slice140;
    // slice107 is rebuilt last as slice116 XOR (slice149 OR (slice91 XOR (slice135 OR slice107))),
    // then XORed with slice32, so its earlier value is gone once these lines run.
    cipherState.slice107 = cipherState.slice135 | cipherState.slice107;
    cipherState.slice107 = cipherState.slice91 ^ cipherState.slice107;
    cipherState.slice107 = cipherState.slice149 | cipherState.slice107;
    cipherState.slice107 = cipherState.slice116 ^ cipherState.slice107;
    cipherState.slice107 = cipherState.slice107 ^ cipherState.slice32;
    // slice76 (slice32 AND NOT slice16) and slice79 (slice32 AND slice16) give slice116 = slice79
    // XOR (slice24 AND NOT slice76); slice91 and slice116 then both OR it with slice0 and XOR in
    // slice113 and slice76 respectively.
    cipherState.slice116 = cipherState.slice24 & ~cipherState.slice76;
    cipherState.slice116 = cipherState.slice79 ^ cipherState.slice116;
    cipherState.slice91 = cipherState.slice0 | cipherState.slice116;
    cipherState.slice91 = cipherState.slice113 ^ cipherState.slice91;
    cipherState.slice116 = cipherState.slice0 | cipherState.slice116;
    cipherState.slice116 = cipherState.slice76 ^ cipherState.slice116;
    // Several terms share the shape X XOR (slice0 OR Y), each reading the slice24/slice32 products
    // above: slice113 here, then slice79, slice142 and slice120, while slice150 further down uses
    // slice0 AND instead.
    cipherState.slice113 = cipherState.slice24 & ~cipherState.slice32;
    cipherState.slice113 = cipherState.slice120 ^ cipherState.slice113;
    cipherState.slice113 = cipherState.slice0 | cipherState.slice113;
    cipherState.slice113 = cipherState.slice142 ^ cipherState.slice113;
    cipherState.slice79 = cipherState.slice24 & ~cipherState.slice79;
    cipherState.slice79 = cipherState.slice164 ^ cipherState.slice79;
    cipherState.slice79 = cipherState.slice0 | cipherState.slice79;
    cipherState.slice79 = cipherState.slice161 ^ cipherState.slice79;
    cipherState.slice161 = cipherState.slice24 & ~cipherState.slice32;
    // (slice24 AND NOT slice32) XOR slice32 equals slice24 OR slice32; slice164 = slice24 XOR
    // (that AND NOT slice0) and slice161 = slice0 OR that, later XORed with slice76 = slice32 XOR
    // (slice24 AND slice76).
    cipherState.slice161 = cipherState.slice32 ^ cipherState.slice161;
    cipherState.slice164 = cipherState.slice161 & ~cipherState.slice0;
    cipherState.slice164 = cipherState.slice24 ^ cipherState.slice164;
    cipherState.slice161 = cipherState.slice0 | cipherState.slice161;
    cipherState.slice76 = cipherState.slice24 & cipherState.slice76;
    cipherState.slice76 = cipherState.slice32 ^ cipherState.slice76;
    cipherState.slice161 = cipherState.slice76 ^ cipherState.slice161;
    cipherState.slice142 = cipherState.slice0 | cipherState.slice76;
    cipherState.slice142 = cipherState.slice103 ^ cipherState.slice142;
    cipherState.slice120 = cipherState.slice24 & ~cipherState.slice32;
    cipherState.slice120 = cipherState.slice0 | cipherState.slice120;
    cipherState.slice120 = cipherState.slice126 ^ cipherState.slice120;
    // slice150 (slice32 AND slice16) is ANDed with slice24, XORed with slice16, ANDed with slice0
    // and XORed with slice103 (slice16 XOR slice32 XOR slice24); it is read later beside a
    // slice8-gated term.
    cipherState.slice150 = cipherState.slice24 & cipherState.slice150;
    cipherState.slice150 = cipherState.slice16 ^ cipherState.slice150;
    cipherState.slice150 = cipherState.slice0 & cipherState.slice150;
    cipherState.slice150 = cipherState.slice103 ^ cipherState.slice150;
    // slice87 is built from its incoming value with slice163, slice57, slice108, slice27 and
    // slice75, then folded into slice44; slice75 and slice108 still hold their values from the
    // slice19 block.
    cipherState.slice87 = cipherState.slice163 ^ cipherState.slice87;
    cipherState.slice87 = cipherState.slice57 | cipherState.slice87;
    cipherState.slice87 = cipherState.slice108 ^ cipherState.slice87;
    cipherState.slice87 = cipherState.slice87 & cipherState.slice27;
    cipherState.slice87 = cipherState.slice75 ^ cipherState.slice87;
    cipherState.slice44 = cipherState.slice87 ^ cipherState.slice44;
    // With slice44 settled, its products with slice6, slice28 and slice36 are stored; slice75 XOR
    // (slice75 AND NOT slice28) is slice75 AND slice28, so slice108 ends as slice6 AND NOT slice44
    // AND slice28 AND NOT slice36.
    cipherState.slice87 = cipherState.slice44 & ~cipherState.slice6;
    cipherState.slice75 = cipherState.slice6 & ~cipherState.slice44;
    cipherState.slice108 = cipherState.slice75 & ~cipherState.slice28;
    cipherState.slice108 = cipherState.slice75 ^ cipherState.slice108;
    cipherState.slice108 = cipherState.slice108 & ~cipherState.slice36;
    // slice75 becomes slice87 XOR (slice75 AND NOT slice28), with slice87 = slice44 AND NOT
    // slice6, and slice163 and slice75 both take it AND NOT slice36; slice75 is XORed with
    // slice111 a few lines below.
    cipherState.slice75 = cipherState.slice75 & ~cipherState.slice28;
    cipherState.slice75 = cipherState.slice87 ^ cipherState.slice75;
    cipherState.slice163 = cipherState.slice75 & ~cipherState.slice36;
    cipherState.slice75 = cipherState.slice75 & ~cipherState.slice36;
    // slice103 = slice44 XOR slice6 and slice162 = slice44 AND slice6, so slice115 = slice6 AND
    // NOT slice162 equals slice6 AND NOT slice44; it is XORed into slice71 (slice28 OR slice36)
    // and into slice111 (slice28 OR slice6).
    cipherState.slice103 = cipherState.slice44 ^ cipherState.slice6;
    cipherState.slice126 = cipherState.slice103 & ~cipherState.slice28;
    cipherState.slice162 = cipherState.slice44 & cipherState.slice6;
    cipherState.slice115 = cipherState.slice6 & ~cipherState.slice162;
    cipherState.slice71 = cipherState.slice115 ^ cipherState.slice71;
    cipherState.slice125 = cipherState.slice28 | cipherState.slice115;
    cipherState.slice125 = cipherState.slice87 ^ cipherState.slice125;
    cipherState.slice125 = cipherState.slice125 ^ cipherState.slice36;
    cipherState.slice111 = cipherState.slice115 ^ cipherState.slice111;
    cipherState.slice134 = cipherState.slice111 & ~cipherState.slice36;
    cipherState.slice75 = cipherState.slice111 ^ cipherState.slice75;
    // slice13 (slice6 AND NOT slice28) takes slice162 and is XORed into slice160, while slice92 is
    // built from slice162, slice28, slice36 and slice115 before slice115 is reused as slice28 OR
    // slice162.
    cipherState.slice13 = cipherState.slice162 ^ cipherState.slice13;
    cipherState.slice160 = cipherState.slice13 ^ cipherState.slice160;
    cipherState.slice92 = cipherState.slice162 & ~cipherState.slice28;
    cipherState.slice92 = cipherState.slice92 & ~cipherState.slice36;
    cipherState.slice92 = cipherState.slice115 ^ cipherState.slice92;
    cipherState.slice115 = cipherState.slice28 | cipherState.slice162;
    // slice67 = slice6 OR slice44 underlies slice114, slice123 and slice59; in slice123, (slice28
    // OR slice67) XOR slice67 is slice28 AND NOT slice67, and slice59 = slice87 XOR (slice28 OR
    // slice67) is XORed into slice72 (slice6 OR slice36).
    cipherState.slice67 = cipherState.slice6 | cipherState.slice44;
    cipherState.slice114 = cipherState.slice67 & ~cipherState.slice28;
    cipherState.slice123 = cipherState.slice28 | cipherState.slice67;
    cipherState.slice123 = cipherState.slice67 ^ cipherState.slice123;
    cipherState.slice123 = cipherState.slice123 ^ cipherState.slice36;
    cipherState.slice59 = cipherState.slice28 | cipherState.slice67;
    cipherState.slice59 = cipherState.slice87 ^ cipherState.slice59;
    cipherState.slice72 = cipherState.slice59 ^ cipherState.slice72;
    // slice59 is reused as ((slice67 AND NOT slice28) XOR slice162) AND NOT slice36 and is
    // finished on this block's last line by XORing slice67 = slice103 XOR (slice28 OR slice67).
    cipherState.slice59 = cipherState.slice67 & ~cipherState.slice28;
    cipherState.slice59 = cipherState.slice162 ^ cipherState.slice59;
    cipherState.slice59 = cipherState.slice59 & ~cipherState.slice36;
    // With slice67 = slice6 OR slice44, slice67 AND NOT slice6 is slice44 AND NOT slice6 once
    // more; this slice87 is XORed into slice163, slice126 and slice114.
    cipherState.slice87 = cipherState.slice67 & ~cipherState.slice6;
    cipherState.slice163 = cipherState.slice87 ^ cipherState.slice163;
    cipherState.slice126 = cipherState.slice87 ^ cipherState.slice126;
    // slice128 takes slice126 by XOR before slice126 is rewritten as slice111 XOR (slice36 AND NOT
    // slice126), so these two lines cannot swap.
    cipherState.slice128 = cipherState.slice126 ^ cipherState.slice128;
    cipherState.slice126 = cipherState.slice36 & ~cipherState.slice126;
    cipherState.slice126 = cipherState.slice111 ^ cipherState.slice126;
    cipherState.slice111 = cipherState.slice28 | cipherState.slice87;
    cipherState.slice111 = cipherState.slice162 ^ cipherState.slice111;
    cipherState.slice134 = cipherState.slice111 ^ cipherState.slice134;
    cipherState.slice114 = cipherState.slice87 ^ cipherState.slice114;
    cipherState.slice114 = cipherState.slice36 | cipherState.slice114;
    cipherState.slice114 = cipherState.slice13 ^ cipherState.slice114;
    cipherState.slice67 = cipherState.slice28 | cipherState.slice67;
    cipherState.slice67 = cipherState.slice103 ^ cipherState.slice67;
    cipherState.slice59 = cipherState.slice67 ^ cipherState.slice59;
    // slice48 is rewritten only here, as slice69 XOR (slice78 AND slice48) from both fields'
    // incoming values, after every selector use of the older slice48 above; slice86 = slice131 XOR
    // (slice48 OR slice86) is then folded into slice1.
    cipherState.slice48 = cipherState.slice78 & cipherState.slice48;
    cipherState.slice48 = cipherState.slice69 ^ cipherState.slice48;
    cipherState.slice86 = cipherState.slice48 | cipherState.slice86;
    cipherState.slice86 = cipherState.slice131 ^ cipherState.slice86;
    cipherState.slice1 = cipherState.slice86 ^ cipherState.slice1;
    // With slice1 settled, slice86 = slice17 AND slice1, so slice17 AND NOT slice86 is slice17 AND
    // NOT slice1, and slice131 = slice33 AND (slice25 OR that).
    cipherState.slice86 = cipherState.slice17 & cipherState.slice1;
    cipherState.slice131 = cipherState.slice17 & ~cipherState.slice86;
    cipherState.slice131 = cipherState.slice25 | cipherState.slice131;
    cipherState.slice131 = cipherState.slice33 & cipherState.slice131;
    // slice73 (slice25 OR slice17 from the top) takes slice86 and is kept where slice33 is set and
    // the sum is clear; slice133 (from the top) takes it and is ORed with slice63.
    cipherState.slice73 = cipherState.slice86 ^ cipherState.slice73;
    cipherState.slice73 = cipherState.slice33 & ~cipherState.slice73;
    cipherState.slice133 = cipherState.slice73 ^ cipherState.slice133;
    cipherState.slice133 = cipherState.slice63 | cipherState.slice133;
    cipherState.slice73 = cipherState.slice86 & ~cipherState.slice25;
    // slice86 XOR (slice86 AND NOT slice25) is slice86 AND slice25; the next two lines split it
    // into slice33 AND it and slice33 AND NOT it, and the first must read slice73 before the
    // second overwrites it.
    cipherState.slice73 = cipherState.slice86 ^ cipherState.slice73;
    cipherState.slice86 = cipherState.slice33 & cipherState.slice73;
    cipherState.slice73 = cipherState.slice33 & ~cipherState.slice73;
    // slice48 is reused as slice1 XOR slice17; slice69 and slice78 both start as slice25 OR
    // slice48, and in slice78 (slice25 OR slice48) XOR slice48 gives slice25 AND NOT slice48
    // before the slice33 mask.
    cipherState.slice48 = cipherState.slice1 ^ cipherState.slice17;
    cipherState.slice69 = cipherState.slice25 | cipherState.slice48;
    cipherState.slice78 = cipherState.slice25 | cipherState.slice48;
    cipherState.slice78 = cipherState.slice48 ^ cipherState.slice78;
    cipherState.slice78 = cipherState.slice33 & ~cipherState.slice78;
    cipherState.slice67 = cipherState.slice48 & ~cipherState.slice25;
    // slice48 XOR (slice48 AND NOT slice25) is slice48 AND slice25; it is XORed into slice86 and
    // slice131, and slice85 (slice17 AND NOT slice25) takes slice48 before slice78's chain with
    // slice9, slice131 and slice63.
    cipherState.slice67 = cipherState.slice48 ^ cipherState.slice67;
    cipherState.slice86 = cipherState.slice67 ^ cipherState.slice86;
    cipherState.slice131 = cipherState.slice67 ^ cipherState.slice131;
    cipherState.slice85 = cipherState.slice48 ^ cipherState.slice85;
    cipherState.slice78 = cipherState.slice85 ^ cipherState.slice78;
    cipherState.slice78 = cipherState.slice9 | cipherState.slice78;
    cipherState.slice78 = cipherState.slice131 ^ cipherState.slice78;
    cipherState.slice78 = cipherState.slice63 | cipherState.slice78;
    // slice85 is split by slice33 into slice131 (AND) and slice85 (AND NOT), the AND line reading
    // slice85 first.
    cipherState.slice131 = cipherState.slice33 & cipherState.slice85;
    cipherState.slice85 = cipherState.slice85 & ~cipherState.slice33;
    // slice48 = slice1 XOR (slice25 OR (slice1 XOR slice17)) and slice67 = (slice1 AND NOT
    // slice17) XOR slice25; slice85 takes slice67, and slice103 (cleared by slice9) and slice13
    // are built from them and merged.
    cipherState.slice48 = cipherState.slice25 | cipherState.slice48;
    cipherState.slice48 = cipherState.slice1 ^ cipherState.slice48;
    cipherState.slice67 = cipherState.slice1 & ~cipherState.slice17;
    cipherState.slice67 = cipherState.slice67 ^ cipherState.slice25;
    cipherState.slice85 = cipherState.slice67 ^ cipherState.slice85;
    cipherState.slice103 = cipherState.slice25 | cipherState.slice1;
    cipherState.slice103 = cipherState.slice33 & ~cipherState.slice103;
    cipherState.slice103 = cipherState.slice48 ^ cipherState.slice103;
    cipherState.slice103 = cipherState.slice103 & ~cipherState.slice9;
    // slice48 becomes slice1 OR slice17 for slice13, then that AND NOT slice17, i.e. slice1 AND
    // NOT slice17, for slice131, which is finished with slice9, slice86 and slice63.
    cipherState.slice48 = cipherState.slice1 | cipherState.slice17;
    cipherState.slice13 = cipherState.slice33 & cipherState.slice48;
    cipherState.slice13 = cipherState.slice67 ^ cipherState.slice13;
    cipherState.slice103 = cipherState.slice13 ^ cipherState.slice103;
    cipherState.slice48 = cipherState.slice48 & ~cipherState.slice17;
    cipherState.slice131 = cipherState.slice48 ^ cipherState.slice131;
    cipherState.slice131 = cipherState.slice9 | cipherState.slice131;
    cipherState.slice131 = cipherState.slice86 ^ cipherState.slice131;
    cipherState.slice131 = cipherState.slice63 & cipherState.slice131;
    // slice65 = slice97 XOR (slice1 OR slice65) is folded into slice60; slice127 and slice137
    // below follow the same shape, ORing the new slice1 into a field's incoming value before
    // XORing another incoming field.
    cipherState.slice65 = cipherState.slice1 | cipherState.slice65;
    cipherState.slice65 = cipherState.slice97 ^ cipherState.slice65;
    cipherState.slice60 = cipherState.slice65 ^ cipherState.slice60;
    // With slice60 settled, most terms from the slice44 block are gated by slice60 (AND or AND
    // NOT) and combined with slice52, producing the XORs into slice3, slice23 and slice5, while
    // slice115 picks up slice17.
    cipherState.slice65 = cipherState.slice38 | cipherState.slice60;
    cipherState.slice128 = cipherState.slice60 & ~cipherState.slice128;
    cipherState.slice128 = cipherState.slice75 ^ cipherState.slice128;
    cipherState.slice71 = cipherState.slice60 & cipherState.slice71;
    cipherState.slice71 = cipherState.slice108 ^ cipherState.slice71;
    cipherState.slice71 = cipherState.slice71 | cipherState.slice52;
    // slice108 = slice60 AND NOT slice22, and slice22 OR slice108 equals slice22 OR slice60, the
    // same value slice163 receives a few lines later.
    cipherState.slice108 = cipherState.slice60 & ~cipherState.slice22;
    cipherState.slice75 = cipherState.slice22 | cipherState.slice108;
    cipherState.slice94 = cipherState.slice60 & ~cipherState.slice94;
    cipherState.slice94 = cipherState.slice134 ^ cipherState.slice94;
    cipherState.slice115 = cipherState.slice60 & ~cipherState.slice115;
    cipherState.slice115 = cipherState.slice163 ^ cipherState.slice115;
    cipherState.slice115 = cipherState.slice52 | cipherState.slice115;
    cipherState.slice163 = cipherState.slice22 | cipherState.slice60;
    cipherState.slice92 = cipherState.slice60 & cipherState.slice92;
    cipherState.slice92 = cipherState.slice125 ^ cipherState.slice92;
    cipherState.slice71 = cipherState.slice92 ^ cipherState.slice71;
    cipherState.slice3 = cipherState.slice71 ^ cipherState.slice3;
    cipherState.slice59 = cipherState.slice60 & ~cipherState.slice59;
    cipherState.slice59 = cipherState.slice126 ^ cipherState.slice59;
    cipherState.slice115 = cipherState.slice59 ^ cipherState.slice115;
    cipherState.slice115 = cipherState.slice115 ^ cipherState.slice17;
    // slice59 = slice60 AND slice22 and slice126 = slice22 AND NOT slice60; slice92 = slice22 AND
    // NOT slice126 is slice22 AND slice60 again, and slice71 = slice38 AND NOT slice126.
    cipherState.slice59 = cipherState.slice60 & cipherState.slice22;
    cipherState.slice126 = cipherState.slice22 & ~cipherState.slice60;
    cipherState.slice71 = cipherState.slice38 & ~cipherState.slice126;
    cipherState.slice92 = cipherState.slice22 & ~cipherState.slice126;
    // slice72 still holds slice59 XOR (slice6 OR slice36) from the slice44 block; gated by slice60
    // and combined with slice123, slice52 and slice94, it is folded into slice23.
    cipherState.slice72 = cipherState.slice60 & cipherState.slice72;
    cipherState.slice72 = cipherState.slice123 ^ cipherState.slice72;
    cipherState.slice72 = cipherState.slice52 | cipherState.slice72;
    cipherState.slice72 = cipherState.slice94 ^ cipherState.slice72;
    cipherState.slice23 = cipherState.slice72 ^ cipherState.slice23;
    // slice160 is gated by slice60, XORed with slice114, cleared where slice52 is set and XORed
    // with slice128 before slice5 absorbs it; the name is then reused as slice60 XOR slice22.
    cipherState.slice160 = cipherState.slice60 & cipherState.slice160;
    cipherState.slice160 = cipherState.slice114 ^ cipherState.slice160;
    cipherState.slice160 = cipherState.slice160 & ~cipherState.slice52;
    cipherState.slice160 = cipherState.slice128 ^ cipherState.slice160;
    cipherState.slice5 = cipherState.slice160 ^ cipherState.slice5;
    cipherState.slice160 = cipherState.slice60 ^ cipherState.slice22;
    cipherState.slice127 = cipherState.slice1 | cipherState.slice127;
    cipherState.slice127 = cipherState.slice80 ^ cipherState.slice127;
    cipherState.slice10 = cipherState.slice127 ^ cipherState.slice10;
    // slice127 = slice17 XOR (slice1 AND NOT slice25) is XORed into slice73; then (slice25 OR
    // slice1) XOR slice1 gives slice127 = slice25 AND NOT slice1, and slice80 = slice9 OR (slice69
    // XOR (slice33 AND NOT slice127)).
    cipherState.slice127 = cipherState.slice1 & ~cipherState.slice25;
    cipherState.slice127 = cipherState.slice17 ^ cipherState.slice127;
    cipherState.slice73 = cipherState.slice127 ^ cipherState.slice73;
    cipherState.slice127 = cipherState.slice25 | cipherState.slice1;
    cipherState.slice127 = cipherState.slice1 ^ cipherState.slice127;
    cipherState.slice80 = cipherState.slice33 & ~cipherState.slice127;
    cipherState.slice80 = cipherState.slice69 ^ cipherState.slice80;
    cipherState.slice80 = cipherState.slice9 | cipherState.slice80;
    cipherState.slice137 = cipherState.slice1 | cipherState.slice137;
    cipherState.slice137 = cipherState.slice152 ^ cipherState.slice137;
    cipherState.slice8 = cipherState.slice137 ^ cipherState.slice8;
    // With slice8 settled, terms from the slice24/slice32 block are each ANDed (slice164 AND
    // NOTed) with slice8 and mostly combined with slice62, and their sums are folded into slice41,
    // slice27, slice31 and slice84.
    cipherState.slice151 = cipherState.slice8 & cipherState.slice151;
    cipherState.slice151 = cipherState.slice116 ^ cipherState.slice151;
    cipherState.slice151 = cipherState.slice62 & cipherState.slice151;
    cipherState.slice157 = cipherState.slice8 & cipherState.slice157;
    cipherState.slice157 = cipherState.slice79 ^ cipherState.slice157;
    cipherState.slice157 = cipherState.slice157 | cipherState.slice62;
    cipherState.slice76 = cipherState.slice8 & cipherState.slice76;
    cipherState.slice76 = cipherState.slice139 ^ cipherState.slice76;
    cipherState.slice76 = cipherState.slice62 | cipherState.slice76;
    cipherState.slice120 = cipherState.slice8 & cipherState.slice120;
    cipherState.slice120 = cipherState.slice91 ^ cipherState.slice120;
    cipherState.slice120 = cipherState.slice120 & ~cipherState.slice62;
    cipherState.slice161 = cipherState.slice8 & cipherState.slice161;
    cipherState.slice161 = cipherState.slice113 ^ cipherState.slice161;
    cipherState.slice76 = cipherState.slice161 ^ cipherState.slice76;
    cipherState.slice41 = cipherState.slice76 ^ cipherState.slice41;
    cipherState.slice164 = cipherState.slice8 & ~cipherState.slice164;
    cipherState.slice164 = cipherState.slice142 ^ cipherState.slice164;
    cipherState.slice157 = cipherState.slice164 ^ cipherState.slice157;
    cipherState.slice27 = cipherState.slice157 ^ cipherState.slice27;
    cipherState.slice157 = cipherState.slice5 & ~cipherState.slice27;
    // slice5 XOR (slice5 AND NOT slice27) is slice5 AND slice27; slice27 OR slice5, slice5 XOR
    // slice27 and slice5 AND NOT slice27 are stored after it.
    cipherState.slice157 = cipherState.slice5 ^ cipherState.slice157;
    cipherState.slice142 = cipherState.slice27 | cipherState.slice5;
    cipherState.slice76 = cipherState.slice5 ^ cipherState.slice27;
    cipherState.slice161 = cipherState.slice5 & ~cipherState.slice27;
    // slice151 (slice62 AND (slice116 XOR (slice8 AND slice151))) takes slice164 and is folded
    // into slice31; slice164 was also XORed into slice157 for slice27, so slice27 and slice31 both
    // depend on it.
    cipherState.slice151 = cipherState.slice164 ^ cipherState.slice151;
    cipherState.slice31 = cipherState.slice151 ^ cipherState.slice31;
    cipherState.slice110 = cipherState.slice8 & cipherState.slice110;
    cipherState.slice110 = cipherState.slice150 ^ cipherState.slice110;
    cipherState.slice120 = cipherState.slice110 ^ cipherState.slice120;
    // slice84 absorbs slice120 and is read at once: slice120 = slice5 OR slice84 and slice110 =
    // slice5 AND NOT slice84 replace those names, and slice110 takes another XOR further down.
    cipherState.slice84 = cipherState.slice120 ^ cipherState.slice84;
    cipherState.slice120 = cipherState.slice5 | cipherState.slice84;
    cipherState.slice110 = cipherState.slice5 & ~cipherState.slice84;
    // slice64 = slice145 XOR (slice64 AND NOT slice1) is folded into slice58, and the products of
    // the new slice58 with slice42 and slice34 follow; slice139 = slice58 AND NOT (slice58 AND NOT
    // slice34) is slice58 AND slice34.
    cipherState.slice64 = cipherState.slice64 & ~cipherState.slice1;
    cipherState.slice64 = cipherState.slice145 ^ cipherState.slice64;
    cipherState.slice58 = cipherState.slice64 ^ cipherState.slice58;
    cipherState.slice64 = cipherState.slice42 & cipherState.slice58;
    cipherState.slice145 = cipherState.slice34 ^ cipherState.slice58;
    cipherState.slice150 = cipherState.slice42 & cipherState.slice145;
    cipherState.slice151 = cipherState.slice34 & ~cipherState.slice58;
    // slice58 OR (slice34 AND NOT slice58) equals slice58 OR slice34, so slice164 and slice113
    // hold the same value here; slice113 later takes slice26 by XOR while slice164 is read
    // unchanged until its rewrite near the end.
    cipherState.slice164 = cipherState.slice58 | cipherState.slice151;
    cipherState.slice113 = cipherState.slice34 | cipherState.slice58;
    cipherState.slice91 = cipherState.slice58 & ~cipherState.slice34;
    cipherState.slice139 = cipherState.slice58 & ~cipherState.slice91;
    cipherState.slice79 = cipherState.slice50 & ~cipherState.slice91;
    // slice116 = slice1 AND NOT slice25 is used twice: its slice33-cleared form goes through
    // slice9 and slice85 into slice133 and then slice40, and its slice33-ANDed form starts the
    // slice116 chain that reaches slice26.
    cipherState.slice116 = cipherState.slice1 & ~cipherState.slice25;
    cipherState.slice137 = cipherState.slice116 & ~cipherState.slice33;
    cipherState.slice137 = cipherState.slice9 | cipherState.slice137;
    cipherState.slice137 = cipherState.slice85 ^ cipherState.slice137;
    cipherState.slice133 = cipherState.slice137 ^ cipherState.slice133;
    cipherState.slice40 = cipherState.slice133 ^ cipherState.slice40;
    // With slice40 settled, slice140, slice89 and slice95 from the slice24 block are taken as
    // slice40 AND NOT them and slice93 as slice40 AND it; their sums reach slice15, slice89 (XORed
    // with slice1), slice37 and slice19.
    cipherState.slice140 = cipherState.slice40 & ~cipherState.slice140;
    cipherState.slice140 = cipherState.slice136 ^ cipherState.slice140;
    cipherState.slice15 = cipherState.slice140 ^ cipherState.slice15;
    // The new slice15 is paired with slice23 and slice31: slice140 = slice15 AND NOT slice23,
    // slice136 = slice31 OR slice15, slice133 = slice15 AND slice23.
    cipherState.slice140 = cipherState.slice15 & ~cipherState.slice23;
    cipherState.slice136 = cipherState.slice31 | cipherState.slice15;
    cipherState.slice133 = cipherState.slice15 & cipherState.slice23;
    cipherState.slice89 = cipherState.slice40 & ~cipherState.slice89;
    cipherState.slice89 = cipherState.slice158 ^ cipherState.slice89;
    cipherState.slice89 = cipherState.slice89 ^ cipherState.slice1;
    cipherState.slice158 = cipherState.slice89 & cipherState.slice115;
    cipherState.slice95 = cipherState.slice40 & ~cipherState.slice95;
    cipherState.slice95 = cipherState.slice107 ^ cipherState.slice95;
    // slice37 is updated for the second time here; slice95 and slice107 read the new value, while
    // every earlier use of slice37 in this method saw the value from its first update.
    cipherState.slice37 = cipherState.slice95 ^ cipherState.slice37;
    cipherState.slice95 = cipherState.slice37 & ~cipherState.slice5;
    cipherState.slice107 = cipherState.slice5 | cipherState.slice37;
    cipherState.slice93 = cipherState.slice40 & cipherState.slice93;
    cipherState.slice93 = cipherState.slice159 ^ cipherState.slice93;
    cipherState.slice19 = cipherState.slice93 ^ cipherState.slice19;
    cipherState.slice93 = cipherState.slice19 & ~cipherState.slice27;
    cipherState.slice159 = cipherState.slice27 | cipherState.slice19;
    // slice116 = slice73 XOR (slice9 OR (slice127 XOR (slice33 AND slice116))), with slice127 =
    // slice25 AND NOT slice1; slice131 takes it and slice26 absorbs slice131.
    cipherState.slice116 = cipherState.slice33 & cipherState.slice116;
    cipherState.slice116 = cipherState.slice127 ^ cipherState.slice116;
    cipherState.slice116 = cipherState.slice9 | cipherState.slice116;
    cipherState.slice116 = cipherState.slice73 ^ cipherState.slice116;
    cipherState.slice131 = cipherState.slice116 ^ cipherState.slice131;
    cipherState.slice26 = cipherState.slice131 ^ cipherState.slice26;
    // With slice26 settled, many terms gate the slice58/slice34 products by slice26 and slice42
    // and mask them by slice50 and slice4; here slice131 = slice42 AND slice26 AND NOT (slice34 OR
    // slice58).
    cipherState.slice131 = cipherState.slice26 & ~cipherState.slice113;
    cipherState.slice131 = cipherState.slice42 & cipherState.slice131;
    cipherState.slice73 = cipherState.slice26 & ~cipherState.slice58;
    cipherState.slice73 = cipherState.slice42 | cipherState.slice73;
    cipherState.slice113 = cipherState.slice113 ^ cipherState.slice26;
    cipherState.slice131 = cipherState.slice113 ^ cipherState.slice131;
    cipherState.slice127 = cipherState.slice26 & cipherState.slice34;
    cipherState.slice127 = cipherState.slice58 ^ cipherState.slice127;
    cipherState.slice127 = cipherState.slice42 & cipherState.slice127;
    cipherState.slice137 = cipherState.slice26 & ~cipherState.slice91;
    cipherState.slice137 = cipherState.slice151 ^ cipherState.slice137;
    cipherState.slice85 = cipherState.slice42 & cipherState.slice137;
    cipherState.slice85 = cipherState.slice139 ^ cipherState.slice85;
    cipherState.slice152 = cipherState.slice26 & cipherState.slice164;
    cipherState.slice152 = cipherState.slice34 ^ cipherState.slice152;
    cipherState.slice64 = cipherState.slice152 ^ cipherState.slice64;
    cipherState.slice64 = cipherState.slice50 & cipherState.slice64;
    // slice152 = slice135 OR slice26 feeds slice69 and slice152, both ORed with slice2; (slice2 OR
    // slice135 OR slice26) XOR slice26 leaves slice152 = (slice2 OR slice135) AND NOT slice26.
    cipherState.slice152 = cipherState.slice135 | cipherState.slice26;
    cipherState.slice69 = cipherState.slice2 | cipherState.slice152;
    cipherState.slice152 = cipherState.slice2 | cipherState.slice152;
    cipherState.slice152 = cipherState.slice26 ^ cipherState.slice152;
    cipherState.slice128 = cipherState.slice26 & ~cipherState.slice34;
    cipherState.slice128 = cipherState.slice145 ^ cipherState.slice128;
    cipherState.slice114 = cipherState.slice42 & cipherState.slice128;
    cipherState.slice128 = cipherState.slice128 & ~cipherState.slice42;
    cipherState.slice72 = cipherState.slice26 & ~cipherState.slice139;
    cipherState.slice72 = cipherState.slice58 ^ cipherState.slice72;
    // slice94 = slice26 AND slice135 starts three terms masked by slice34, slice2 and slice105;
    // slice134 = slice105 OR (slice94 XOR ((slice94 XOR slice2) OR slice34)).
    cipherState.slice94 = cipherState.slice26 & cipherState.slice135;
    cipherState.slice123 = cipherState.slice94 & ~cipherState.slice34;
    cipherState.slice123 = cipherState.slice118 ^ cipherState.slice123;
    cipherState.slice123 = cipherState.slice123 & ~cipherState.slice105;
    cipherState.slice125 = cipherState.slice94 & ~cipherState.slice2;
    cipherState.slice134 = cipherState.slice94 ^ cipherState.slice2;
    cipherState.slice134 = cipherState.slice134 | cipherState.slice34;
    cipherState.slice134 = cipherState.slice94 ^ cipherState.slice134;
    cipherState.slice134 = cipherState.slice105 | cipherState.slice134;
    cipherState.slice97 = cipherState.slice26 & ~cipherState.slice91;
    // (slice26 AND NOT slice91) XOR slice91 equals slice26 OR slice91, with slice91 = slice58 AND
    // NOT slice34; it is cleared where slice42 is set, XORed with slice137 and folded into slice79
    // (slice50 AND NOT slice91).
    cipherState.slice97 = cipherState.slice91 ^ cipherState.slice97;
    cipherState.slice97 = cipherState.slice97 & ~cipherState.slice42;
    cipherState.slice97 = cipherState.slice137 ^ cipherState.slice97;
    cipherState.slice79 = cipherState.slice97 ^ cipherState.slice79;
    // slice97 is reused as slice135 XOR slice26 and slice69 takes it; slice137 and slice69 then
    // split that sum by slice34 (AND, then AND NOT), the AND line reading slice69 first.
    cipherState.slice97 = cipherState.slice135 ^ cipherState.slice26;
    cipherState.slice69 = cipherState.slice97 ^ cipherState.slice69;
    cipherState.slice137 = cipherState.slice34 & cipherState.slice69;
    cipherState.slice137 = cipherState.slice105 | cipherState.slice137;
    cipherState.slice69 = cipherState.slice34 & ~cipherState.slice69;
    // slice86 = slice2 OR slice97 gives slice48 = slice152 XOR (slice86 OR slice34), which goes
    // into slice134 before slice10 gates it; slice86 is then kept only where slice34 is clear.
    cipherState.slice86 = cipherState.slice2 | cipherState.slice97;
    cipherState.slice48 = cipherState.slice86 | cipherState.slice34;
    cipherState.slice48 = cipherState.slice152 ^ cipherState.slice48;
    cipherState.slice134 = cipherState.slice48 ^ cipherState.slice134;
    cipherState.slice134 = cipherState.slice10 & cipherState.slice134;
    cipherState.slice86 = cipherState.slice86 & ~cipherState.slice34;
    // slice48 = slice26 AND NOT slice135 feeds slice96 (then cleared by slice105) and slice152 =
    // slice48 XOR slice2; slice26 AND NOT slice48 is slice26 AND slice135 before the ORs and masks
    // that finish slice48.
    cipherState.slice48 = cipherState.slice26 & ~cipherState.slice135;
    cipherState.slice96 = cipherState.slice48 ^ cipherState.slice96;
    cipherState.slice96 = cipherState.slice96 & ~cipherState.slice105;
    cipherState.slice152 = cipherState.slice48 ^ cipherState.slice2;
    cipherState.slice48 = cipherState.slice26 & ~cipherState.slice48;
    cipherState.slice48 = cipherState.slice2 | cipherState.slice48;
    cipherState.slice48 = cipherState.slice94 ^ cipherState.slice48;
    cipherState.slice48 = cipherState.slice34 & ~cipherState.slice48;
    cipherState.slice48 = cipherState.slice97 ^ cipherState.slice48;
    cipherState.slice13 = cipherState.slice26 & cipherState.slice91;
    // slice26 AND slice91 XOR slice91 is slice91 AND NOT slice26; slice42 AND NOT that, XORed with
    // slice113, is folded into slice64.
    cipherState.slice13 = cipherState.slice91 ^ cipherState.slice13;
    cipherState.slice13 = cipherState.slice42 & ~cipherState.slice13;
    cipherState.slice13 = cipherState.slice113 ^ cipherState.slice13;
    cipherState.slice64 = cipherState.slice13 ^ cipherState.slice64;
    // slice13 = slice58 XOR (slice26 AND NOT slice34) is read three times: XORed into slice128,
    // masked as slice42 AND NOT slice13 for slice113, and ORed with slice42 for slice85, before
    // slice113 and slice85 are merged.
    cipherState.slice13 = cipherState.slice26 & ~cipherState.slice34;
    cipherState.slice13 = cipherState.slice58 ^ cipherState.slice13;
    cipherState.slice128 = cipherState.slice13 ^ cipherState.slice128;
    cipherState.slice128 = cipherState.slice50 & ~cipherState.slice128;
    cipherState.slice113 = cipherState.slice42 & ~cipherState.slice13;
    cipherState.slice113 = cipherState.slice72 ^ cipherState.slice113;
    cipherState.slice113 = cipherState.slice50 & cipherState.slice113;
    cipherState.slice72 = cipherState.slice26 & ~cipherState.slice145;
    // slice145 is slice34 XOR slice58, and (slice26 AND NOT slice145) XOR slice145 is slice26 OR
    // slice145.
    cipherState.slice72 = cipherState.slice145 ^ cipherState.slice72;
    // slice150 (slice42 AND slice145) takes that OR, is masked by slice50, XORed with slice85,
    // ORed with slice4 and XORed with slice113 before slice7 absorbs it; slice7 is read only once
    // more in this method, in slice7 AND slice136.
    cipherState.slice150 = cipherState.slice72 ^ cipherState.slice150;
    cipherState.slice150 = cipherState.slice50 & ~cipherState.slice150;
    cipherState.slice150 = cipherState.slice85 ^ cipherState.slice150;
    cipherState.slice150 = cipherState.slice4 | cipherState.slice150;
    cipherState.slice72 = cipherState.slice42 & ~cipherState.slice72;
    cipherState.slice85 = cipherState.slice26 & ~cipherState.slice151;
    cipherState.slice85 = cipherState.slice145 ^ cipherState.slice85;
    cipherState.slice85 = cipherState.slice42 | cipherState.slice85;
    cipherState.slice85 = cipherState.slice13 ^ cipherState.slice85;
    cipherState.slice113 = cipherState.slice85 ^ cipherState.slice113;
    cipherState.slice150 = cipherState.slice113 ^ cipherState.slice150;
    cipherState.slice7 = cipherState.slice150 ^ cipherState.slice7;
    cipherState.slice136 = cipherState.slice7 & cipherState.slice136;
    // slice150 is reused as slice139 XOR (slice26 AND NOT slice34), with slice139 = slice58 AND
    // slice34, and slice150 XOR (slice42 AND NOT slice150) then gives slice139 = slice150 OR
    // slice42.
    cipherState.slice150 = cipherState.slice26 & ~cipherState.slice34;
    cipherState.slice150 = cipherState.slice139 ^ cipherState.slice150;
    cipherState.slice139 = cipherState.slice42 & ~cipherState.slice150;
    cipherState.slice139 = cipherState.slice150 ^ cipherState.slice139;
    // slice150 = slice145 XOR (slice26 AND slice58), and slice145 is rebuilt from it through
    // slice42, slice34, slice50, slice127, slice4 and the slice73/slice128 sum before slice21
    // absorbs it.
    cipherState.slice150 = cipherState.slice26 & cipherState.slice58;
    cipherState.slice150 = cipherState.slice145 ^ cipherState.slice150;
    cipherState.slice145 = cipherState.slice42 & cipherState.slice150;
    cipherState.slice145 = cipherState.slice34 ^ cipherState.slice145;
    cipherState.slice145 = cipherState.slice50 & cipherState.slice145;
    cipherState.slice145 = cipherState.slice127 ^ cipherState.slice145;
    cipherState.slice145 = cipherState.slice4 | cipherState.slice145;
    cipherState.slice73 = cipherState.slice150 ^ cipherState.slice73;
    cipherState.slice128 = cipherState.slice73 ^ cipherState.slice128;
    cipherState.slice145 = cipherState.slice128 ^ cipherState.slice145;
    cipherState.slice21 = cipherState.slice145 ^ cipherState.slice21;
    // With slice21 settled, slice145 = slice37 AND NOT slice21, and slice37 AND NOT slice145
    // equals slice37 AND slice21, stored in slice128; the following terms combine slice21,
    // slice37, slice5 and slice84.
    cipherState.slice145 = cipherState.slice37 & ~cipherState.slice21;
    cipherState.slice128 = cipherState.slice37 & ~cipherState.slice145;
    cipherState.slice107 = cipherState.slice145 ^ cipherState.slice107;
    cipherState.slice107 = cipherState.slice107 & ~cipherState.slice84;
    cipherState.slice107 = cipherState.slice21 ^ cipherState.slice107;
    cipherState.slice73 = cipherState.slice5 | cipherState.slice145;
    cipherState.slice73 = cipherState.slice37 ^ cipherState.slice73;
    cipherState.slice73 = cipherState.slice84 | cipherState.slice73;
    cipherState.slice150 = cipherState.slice5 | cipherState.slice145;
    cipherState.slice127 = cipherState.slice145 & ~cipherState.slice5;
    // slice113 = slice21 AND NOT slice37; slice85 and slice13 both start as slice5 OR slice113,
    // and slice37 OR slice113 equals slice37 OR slice21, which slice128 holds next.
    cipherState.slice113 = cipherState.slice21 & ~cipherState.slice37;
    cipherState.slice85 = cipherState.slice5 | cipherState.slice113;
    cipherState.slice13 = cipherState.slice5 | cipherState.slice113;
    cipherState.slice13 = cipherState.slice128 ^ cipherState.slice13;
    cipherState.slice128 = cipherState.slice37 | cipherState.slice113;
    cipherState.slice85 = cipherState.slice128 ^ cipherState.slice85;
    cipherState.slice85 = cipherState.slice84 | cipherState.slice85;
    cipherState.slice128 = cipherState.slice128 & ~cipherState.slice5;
    cipherState.slice128 = cipherState.slice21 ^ cipherState.slice128;
    cipherState.slice85 = cipherState.slice128 ^ cipherState.slice85;
    cipherState.slice113 = cipherState.slice113 & ~cipherState.slice5;
    cipherState.slice113 = cipherState.slice145 ^ cipherState.slice113;
    cipherState.slice110 = cipherState.slice113 ^ cipherState.slice110;
    // slice113 becomes slice37 OR slice21 and slice95 (slice37 AND NOT slice5) takes it; the sum
    // then builds both slice73 and slice113 = slice21 XOR (slice84 AND NOT slice95).
    cipherState.slice113 = cipherState.slice37 | cipherState.slice21;
    cipherState.slice95 = cipherState.slice113 ^ cipherState.slice95;
    cipherState.slice113 = cipherState.slice84 & ~cipherState.slice95;
    cipherState.slice113 = cipherState.slice21 ^ cipherState.slice113;
    cipherState.slice73 = cipherState.slice95 ^ cipherState.slice73;
    // (slice21 XOR slice5) OR slice84 is computed twice, once XORed with slice127 (slice145 AND
    // NOT slice5) into slice145 and once with slice13 into slice95; slice13 is then reused as
    // slice21 XOR slice37 for slice150 and slice120.
    cipherState.slice95 = cipherState.slice21 ^ cipherState.slice5;
    cipherState.slice145 = cipherState.slice95 | cipherState.slice84;
    cipherState.slice145 = cipherState.slice127 ^ cipherState.slice145;
    cipherState.slice95 = cipherState.slice95 | cipherState.slice84;
    cipherState.slice95 = cipherState.slice13 ^ cipherState.slice95;
    cipherState.slice13 = cipherState.slice21 ^ cipherState.slice37;
    cipherState.slice150 = cipherState.slice13 ^ cipherState.slice150;
    cipherState.slice120 = cipherState.slice150 ^ cipherState.slice120;
    // slice150 = slice26 AND slice164 (slice58 OR slice34); slice72 takes it and, through slice50,
    // slice131, slice4 and slice79, reaches slice57.
    cipherState.slice150 = cipherState.slice26 & cipherState.slice164;
    cipherState.slice72 = cipherState.slice150 ^ cipherState.slice72;
    cipherState.slice72 = cipherState.slice50 & cipherState.slice72;
    cipherState.slice72 = cipherState.slice131 ^ cipherState.slice72;
    cipherState.slice72 = cipherState.slice72 & ~cipherState.slice4;
    cipherState.slice72 = cipherState.slice79 ^ cipherState.slice72;
    cipherState.slice57 = cipherState.slice72 ^ cipherState.slice57;
    // With slice57 settled, its products with slice41 and slice3 are stored; slice72 and slice79
    // both hold slice57 AND NOT slice41, slice131, slice150 and slice128 all hold slice57 AND
    // slice41, and slice127 = slice3 AND (slice41 XOR slice57).
    cipherState.slice72 = cipherState.slice57 & ~cipherState.slice41;
    cipherState.slice79 = cipherState.slice57 & ~cipherState.slice41;
    cipherState.slice131 = cipherState.slice57 & cipherState.slice41;
    cipherState.slice150 = cipherState.slice57 & cipherState.slice41;
    cipherState.slice13 = cipherState.slice57 & cipherState.slice3;
    cipherState.slice127 = cipherState.slice41 ^ cipherState.slice57;
    cipherState.slice127 = cipherState.slice3 & cipherState.slice127;
    cipherState.slice128 = cipherState.slice57 & cipherState.slice41;
    // slice164 is rewritten only here, as slice151 XOR (slice26 AND slice164), after its last
    // unchanged read; through slice114, slice50, slice139, slice4 and slice64 it reaches slice47.
    cipherState.slice164 = cipherState.slice26 & cipherState.slice164;
    cipherState.slice164 = cipherState.slice151 ^ cipherState.slice164;
    cipherState.slice114 = cipherState.slice164 ^ cipherState.slice114;
    cipherState.slice114 = cipherState.slice50 & ~cipherState.slice114;
    cipherState.slice114 = cipherState.slice139 ^ cipherState.slice114;
    cipherState.slice114 = cipherState.slice114 & ~cipherState.slice4;
    cipherState.slice114 = cipherState.slice64 ^ cipherState.slice114;
    cipherState.slice47 = cipherState.slice114 ^ cipherState.slice47;
    // slice114 = slice135 AND NOT slice26, so slice64 = slice114 OR slice26 is slice135 OR
    // slice26; slice139 = slice135 XOR (slice64 AND NOT slice2) feeds slice86, slice137 and
    // slice134, and slice134 ends with an XOR of slice25.
    cipherState.slice114 = cipherState.slice135 & ~cipherState.slice26;
    cipherState.slice64 = cipherState.slice114 | cipherState.slice26;
    cipherState.slice139 = cipherState.slice64 & ~cipherState.slice2;
    cipherState.slice139 = cipherState.slice135 ^ cipherState.slice139;
    cipherState.slice86 = cipherState.slice139 ^ cipherState.slice86;
    cipherState.slice137 = cipherState.slice86 ^ cipherState.slice137;
    cipherState.slice134 = cipherState.slice137 ^ cipherState.slice134;
    cipherState.slice134 = cipherState.slice134 ^ cipherState.slice25;
    // slice134 and slice115 are combined two ways, each stored twice: slice137 and slice164 hold
    // their OR, and slice86 and slice151 hold slice134 AND NOT slice115.
    cipherState.slice137 = cipherState.slice115 | cipherState.slice134;
    cipherState.slice86 = cipherState.slice134 & ~cipherState.slice115;
    cipherState.slice164 = cipherState.slice115 | cipherState.slice134;
    cipherState.slice151 = cipherState.slice134 & ~cipherState.slice115;
    // slice69 (slice34 AND NOT slice69 from above) takes slice139; slice64 is narrowed by NOT
    // slice2 and NOT slice34, XORed with slice125 (slice94 AND NOT slice2) and gated by slice10.
    cipherState.slice69 = cipherState.slice139 ^ cipherState.slice69;
    cipherState.slice64 = cipherState.slice64 & ~cipherState.slice2;
    cipherState.slice64 = cipherState.slice64 & ~cipherState.slice34;
    cipherState.slice64 = cipherState.slice125 ^ cipherState.slice64;
    cipherState.slice64 = cipherState.slice10 & ~cipherState.slice64;
    // slice141 (slice135 AND NOT slice2) takes slice114, is ORed with slice34, XORed with slice2
    // and ORed with slice105; slice125 = slice135 XOR (slice2 OR slice114) is split by slice34,
    // the AND form going into slice91 and the AND NOT form, after XOR with slice97, into slice141.
    cipherState.slice141 = cipherState.slice114 ^ cipherState.slice141;
    cipherState.slice141 = cipherState.slice141 | cipherState.slice34;
    cipherState.slice141 = cipherState.slice2 ^ cipherState.slice141;
    cipherState.slice141 = cipherState.slice105 | cipherState.slice141;
    cipherState.slice125 = cipherState.slice2 | cipherState.slice114;
    cipherState.slice125 = cipherState.slice135 ^ cipherState.slice125;
    cipherState.slice91 = cipherState.slice34 & cipherState.slice125;
    cipherState.slice91 = cipherState.slice152 ^ cipherState.slice91;
    cipherState.slice91 = cipherState.slice91 & ~cipherState.slice105;
    cipherState.slice91 = cipherState.slice48 ^ cipherState.slice91;
    cipherState.slice125 = cipherState.slice125 & ~cipherState.slice34;
    cipherState.slice125 = cipherState.slice97 ^ cipherState.slice125;
    cipherState.slice141 = cipherState.slice125 ^ cipherState.slice141;
    cipherState.slice125 = cipherState.slice114 & ~cipherState.slice2;
    // slice114 XOR (slice114 AND NOT slice2) is slice114 AND slice2; masked by slice34 and XORed
    // with slice118 (slice2 AND NOT slice135), it joins slice123, which is gated by slice10 and
    // XORed with slice91 before slice39 absorbs it.
    cipherState.slice125 = cipherState.slice114 ^ cipherState.slice125;
    cipherState.slice125 = cipherState.slice34 & cipherState.slice125;
    cipherState.slice125 = cipherState.slice118 ^ cipherState.slice125;
    cipherState.slice123 = cipherState.slice125 ^ cipherState.slice123;
    cipherState.slice123 = cipherState.slice10 & ~cipherState.slice123;
    cipherState.slice123 = cipherState.slice91 ^ cipherState.slice123;
    cipherState.slice39 = cipherState.slice123 ^ cipherState.slice39;
    // With slice39 settled, its products with slice31 are stored last: slice123 and slice125 both
    // hold slice39 AND NOT slice31, and slice118 and slice48 both hold slice39 AND slice31; these
    // are the values the fields keep when the method returns.
    cipherState.slice123 = cipherState.slice39 & ~cipherState.slice31;
    cipherState.slice91 = cipherState.slice31 ^ cipherState.slice39;
    cipherState.slice125 = cipherState.slice39 & ~cipherState.slice31;
    cipherState.slice118 = cipherState.slice39 & cipherState.slice31;
    cipherState.slice48 = cipherState.slice39 & cipherState.slice31;
    // slice67 = slice97 XOR (slice2 OR slice114), with slice97 = slice135 XOR slice26, is the last
    // write of the pass.
    cipherState.slice67 = cipherState.slice2 | cipherState.slice114;
    cipherState.slice67 = cipherState.slice97 ^ cipherState.slice67;
  }
}
