package app.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.databinding2.VideoBinding
import app.model.CreationTask
import app.state.CreationState
import com.ixveto.app2024.android.R
import resources.LayoutIds

/**
 * The photo-to-video result (arguments [ResultFragmentArgs]): the task under the input key shows
 * its state; its downloaded video plays in videoView, and a failed task shows its error.
 */
class ResultFragment : Fragment() {
    private val viewModel: ResultViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel.setQuery(ResultFragmentArgs.fromBundle(requireArguments()).inputKey)
        val binding = DataBindingUtil.inflate<VideoBinding>(inflater, LayoutIds.hug_fragment_result, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        viewModel.getResults().observe(viewLifecycleOwner) { show(binding, it) }
        return binding.root
    }

    private fun show(binding: VideoBinding, task: CreationTask?) {
        binding.titleText.setText(when (task?.state) {
            CreationState.SUCCESS -> R.string.download_completed
            CreationState.FAILED -> R.string.download_error_message
            else -> R.string.generation_started
        })
        val video = task?.resultVideoPath
        if (task?.state == CreationState.SUCCESS && video != null) {
            binding.videoView.setVideoPath(video)
            binding.videoView.start()
        }
    }
}
