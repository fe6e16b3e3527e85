package unnamed;

/**
 * One round of a block cipher, applied to the state its implementation holds.
 */
interface BlockTransform {
  void transform(byte[] input, byte[] output);
}
