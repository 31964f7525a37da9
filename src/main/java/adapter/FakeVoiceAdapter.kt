package adapter

/** Adapter slot of the voice call setup screen, which declares it but shows no list. */
class FakeVoiceAdapter
