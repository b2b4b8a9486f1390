package com.SelvaLin.Sound;

import android.media.AudioAttributes;
import android.media.SoundPool;

import java.util.Hashtable;

/**
 * Android.mediapackage.SoundPool を扱うクラス
 */
public class SoundPoolController
{
    /**
     * Used only when LoadSe has to create the pool itself; Init and Create take the caller's
     * limit.
     */
    private static final int MAX_STREAMS = 10; // 最大同時再生数
    private SoundPool _soundPool;
	
	Hashtable<String, Integer> _numbers;
	
	public void Init(int MaxStream)
	{
		this.Create(MaxStream);
	}

    public void Create(int MaxStream)
    {
        if (_soundPool != null)
        {
            Delete();
        }

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();

        _soundPool = new SoundPool.Builder()
                .setMaxStreams(MaxStream)
                .setAudioAttributes(audioAttributes)
                .build();
    }

	/**
	 * SoundPool でSEを扱う場合に使用する
	 * @param id SoundPoolPlugin で扱うID
	 * @param path 音声ファイルパス
	 */
	public void LoadSe(String id, String path)
	{
		if (this._soundPool == null)
		{
			Create(MAX_STREAMS);
		}

		if (_numbers == null)
		{
			_numbers = new Hashtable<>();
		}

		// Loading is asynchronous, so a PlaySe right after this may find the sample not yet ready;
		// the priority argument of 1 has no effect.
		int soundId = this._soundPool.load(path, 1);

		// A repeated id keeps only the newest sound id; the earlier sample stays loaded in the
		// pool.
		_numbers.put(id, soundId);
	}
	
	/**
	 * SoundPool でSE再生に使用する
	 * 音量は0-1の間
	 */
	public void PlaySe(String id, float volume)
	{
		// Throws NullPointerException if no LoadSe call has run since the start or the last Delete,
		// since the map is only created there.
		if (_numbers.containsKey(id))
		{
			int soundId = _numbers.get(id);
			_soundPool.play(soundId, volume, volume, 1, 0, 1.0f);
		}
    }

	/**
	 * SoundPoolを破棄する
	 */
	public void Delete()
	{
		_soundPool.release();
		_soundPool = null;
		_numbers = null;
	}
}
