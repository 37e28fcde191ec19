/*
 * Keeps the text, position offset and facing settings of a hologram, persists them in NBT, and
 * syncs them to clients with the full save tag. Every change goes through applyConfig, including
 * loading and both nudge methods, so the text limit, offset clamp and yaw range hold for every
 * stored value. getFormattedText turns the stored ampersand codes into section-sign formatting for
 * display.
 */
package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class HologramBlockEntity extends BlockEntity{
	/**
	 * Length cap applied after carriage returns are removed; longer text is cut, not rejected.
	 */
	public static final int MAX_TEXT_LENGTH = 320;

	private String text = "";
	private double offsetX = 0.0d;
	private double offsetY = 0.0d;
	private double offsetZ = 0.0d;
	private boolean facePlayer = false;
	private float fixedYaw = 0.0f;

	public HologramBlockEntity(BlockPos pos, BlockState state){
		super(BlockEffectModBlockEntities.HOLOGRAM.get(), pos, state);
	}

	public String getText(){
		return text;
	}

	public double getOffsetX(){
		return offsetX;
	}

	public double getOffsetY(){
		return offsetY;
	}

	public double getOffsetZ(){
		return offsetZ;
	}

	public boolean isFacePlayer(){
		return facePlayer;
	}

	public float getFixedYaw(){
		return fixedYaw;
	}

	/**
	 * Offsets are clamped to -32..32 blocks per axis, so 40.5 becomes 32.0. Yaw is wrapped into
	 * [0, 360), and null text becomes empty.
	 */
	public void applyConfig(String text, double offsetX, double offsetY, double offsetZ, boolean facePlayer, float fixedYaw){
		this.text = sanitizeText(text);
		this.offsetX = clamp(offsetX, -32.0d, 32.0d);
		this.offsetY = clamp(offsetY, -32.0d, 32.0d);
		this.offsetZ = clamp(offsetZ, -32.0d, 32.0d);
		this.facePlayer = facePlayer;
		this.fixedYaw = normalizeYaw(fixedYaw);
		setChanged();
	}

	public void nudgePosition(double dx, double dy, double dz){
		// Nudges add to the current offset and are clamped again, so repeated nudges stop at the
		// 32 block edge instead of growing.
		applyConfig(text, offsetX + dx, offsetY + dy, offsetZ + dz, facePlayer, fixedYaw);
	}

	public void nudgeYaw(float deltaDegrees){
		// Turning by hand also switches facePlayer off. The yaw is wrapped, so 350 plus 20 is
		// stored as 10.
		applyConfig(text, offsetX, offsetY, offsetZ, false, fixedYaw + deltaDegrees);
	}

	public String getFormattedText(){
		// Literal backslash-n pairs typed into the text become real line breaks before the codes
		// are converted.
		String normalized = text.replace("\\n", "\n");
		StringBuilder formatted = new StringBuilder(normalized.length());
		for(int i = 0; i < normalized.length(); i++){
			char c = normalized.charAt(i);
			// An ampersand followed by a valid code becomes a section sign plus the lowercased
			// code, and both characters are consumed, so &Ahi becomes §ahi. A trailing ampersand,
			// or one followed by any other character, is kept as is.
			if(c == '&' && i + 1 < normalized.length()){
				char code = normalized.charAt(i + 1);
				if(isFormatCode(code)){
					formatted.append('\u00a7').append(Character.toLowerCase(code));
					i++;
					continue;
				}
			}
			formatted.append(c);
		}
		return formatted.toString();
	}

	private static boolean isFormatCode(char c){
		char lower = Character.toLowerCase(c);
		// Accepts hex digits for colors plus k, l, m, n, o and r for styles and reset, in either
		// case.
		return (lower >= '0' && lower <= '9')
				|| (lower >= 'a' && lower <= 'f')
				|| lower == 'k'
				|| lower == 'l'
				|| lower == 'm'
				|| lower == 'n'
				|| lower == 'o'
				|| lower == 'r';
	}

	private static double clamp(double value, double min, double max){
		return Math.max(min, Math.min(max, value));
	}

	private static float normalizeYaw(float yaw){
		// Java's % keeps the sign of the dividend, so negative results are shifted up. For
		// example, -90 % 360 is -90, which is stored as 270.
		float normalized = yaw % 360.0f;
		if(normalized < 0.0f){
			normalized += 360.0f;
		}
		return normalized;
	}

	private static String sanitizeText(String text){
		if(text == null){
			return "";
		}
		// Carriage returns are stripped before the limit is applied, so they do not count toward
		// the 320 characters.
		String cleaned = text.replace("\r", "");
		if(cleaned.length() > MAX_TEXT_LENGTH){
			return cleaned.substring(0, MAX_TEXT_LENGTH);
		}
		return cleaned;
	}

	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries){
		super.saveAdditional(tag, registries);
		tag.putString("text", text);
		tag.putDouble("offsetX", offsetX);
		tag.putDouble("offsetY", offsetY);
		tag.putDouble("offsetZ", offsetZ);
		tag.putBoolean("facePlayer", facePlayer);
		tag.putFloat("fixedYaw", fixedYaw);
	}

	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries){
		super.loadAdditional(tag, registries);
		// Loading through applyConfig re-applies the clamps and the text limit to stored values.
		// Missing keys read as empty text, zero offsets, false and a yaw of 0.
		applyConfig(
				tag.getString("text"),
				tag.getDouble("offsetX"),
				tag.getDouble("offsetY"),
				tag.getDouble("offsetZ"),
				tag.getBoolean("facePlayer"),
				tag.getFloat("fixedYaw")
		);
	}

	@Override
	public ClientboundBlockEntityDataPacket getUpdatePacket(){
		return ClientboundBlockEntityDataPacket.create(this);
	}

	@Override
	public CompoundTag getUpdateTag(HolderLookup.Provider registries){
		return saveWithFullMetadata(registries);
	}
}
